/*
 * Starts the app's service. It first gets the service Intent by running ServiceIntentJob to
 * completion, then starts that Intent from the Application context: as a foreground service on API
 * 26 (O) and later, and as a plain service before that.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.v2board.app.Application;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStartJob extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored; only the completion is carried over.
        return new ServiceStartJob(2, completion);
    }

    /**
     * Builds a fresh job and runs it at once; the return value is always Unit, whatever the job
     * does.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceStartJob serviceStartJob = (ServiceStartJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        serviceStartJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Blocks this thread until ServiceIntentJob yields the service Intent.
        Intent intent = (Intent) support.Runner.runBlocking(new ServiceIntentJob(2, null));
        Context context = Application.application;
        // From API 26, a background app may not call startService, and a service started with
        // startForegroundService must then call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.content.ContextCompat.startForegroundService(context, intent);
            return Unit.INSTANCE;
        }
        context.startService(intent);
        return Unit.INSTANCE;
    }

    /**
     * i is the SuspendLambda arity; create passes 2.
     */
    public ServiceStartJob(int i, Continuation completion) {
        super(i, completion);
    }
}
