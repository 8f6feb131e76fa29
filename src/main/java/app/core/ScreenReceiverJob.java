/*
 * Coroutine body that registers the given NetworkStateReceiver for screen-on and screen-off
 * broadcasts on the receiver's context, then marks it registered. invoke builds a fresh job
 * through create, runs its body at once and returns Unit.
 */
package app.core;

import android.content.IntentFilter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenReceiverJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStateReceiver receiver;

    public ScreenReceiverJob(NetworkStateReceiver r, Continuation completion) {
        super(2, completion);
        this.receiver = r;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ScreenReceiverJob(this.receiver, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenReceiverJob screenReceiverJob = (ScreenReceiverJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenReceiverJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before anything is registered.
        ResultKt.throwOnFailure(obj);
        NetworkStateReceiver screenEventReceiver = this.receiver;
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions are added, so USER_PRESENT and KEYGUARD_STOP_TIME_TICK, which
        // mode 1 also checks, do not arrive through this registration.
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // receiver.context must be set before this job runs; otherwise this call throws
        // NullPointerException and registered stays false.
        screenEventReceiver.context.registerReceiver(screenEventReceiver, intentFilter);
        screenEventReceiver.registered = true;
        return Unit.INSTANCE;
    }
}
