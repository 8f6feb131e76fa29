/*
 * Coroutine body that broadcasts RESET_LOGS through the controller's callbacks; that action calls
 * onServiceResetLogs with an empty list on each callback it is given.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceController service;

    public ServiceContinuation(ServiceController serviceController, Continuation completion) {
        super(2, completion);
        this.service = serviceController;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ServiceContinuation(service, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here before any broadcast happens.
        ResultKt.throwOnFailure(obj);
        service.callbacks.broadcast(CallbackAction.RESET_LOGS);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given completion and runs its body at
        // once with Unit, never reusing this one.
        return ((ServiceContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
