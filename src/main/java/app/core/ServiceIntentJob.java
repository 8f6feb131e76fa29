/*
 * Coroutine body that builds an explicit Intent for the service class returned by Settings, using
 * the Application as its context.
 */
package app.core;

import android.content.Intent;
import android.v2board.app.Application;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceIntentJob extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored, and every job made here has arity 2.
        return new ServiceIntentJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceIntentJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The result is the Intent itself, not Unit, and invoke passes it straight back to the caller.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the Intent is built.
        ResultKt.throwOnFailure(obj);
        Application application = Application.application;
        Class serviceClass = database.Settings.INSTANCE.serviceClass();
        return new Intent(application, serviceClass);
    }

    /**
     * i is the arity handed to SuspendLambda; create always passes 2.
     */
    public ServiceIntentJob(int i, Continuation completion) {
        super(i, completion);
    }
}
