/*
 * Coroutine body that publishes Stopped on the controller's status and then stops the Android
 * service with stopSelf.
 */
package app.core;

import app.model.Status;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopServiceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceController service;

    public StopServiceContinuation(ServiceController serviceController, Continuation completion) {
        super(2, completion);
        this.service = serviceController;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new StopServiceContinuation(service, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceController serviceController = service;
        // Status is published first, so observers see Stopped before the service is asked to stop.
        // Unlike StopContinuation, no receiver, notification or alert is handled here.
        serviceController.status.publish(Status.Stopped);
        serviceController.service.stopSelf();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh instance with the given completion and runs its body straight
        // away with Unit.
        return ((StopServiceContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
