/*
 * Coroutine body that tears down a running service. It unregisters the controller's broadcast
 * receiver if registered, closes the notification, broadcasts the alert with its tag to the
 * service callbacks, and publishes Stopped.
 */
package app.core;

import app.model.Alert;
import app.model.Status;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceController service;
    public final Alert mode;
    public final String tag;

    public StopContinuation(ServiceController serviceController, Alert alert, String str, Continuation completion) {
        super(2, completion);
        this.service = serviceController;
        this.mode = alert;
        this.tag = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new StopContinuation(service, mode, this.tag, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ServiceController serviceController = service;
        if (serviceController.receiverRegistered) {
            serviceController.service.unregisterReceiver(serviceController.receiver);
            // Clearing the flag keeps a later stop from unregistering the same receiver twice,
            // which Android rejects with IllegalArgumentException.
            serviceController.receiverRegistered = false;
        }
        serviceController.notification.close();
        // ServiceAction kind 0 delivers mode as an alert ordinal and tag as its message, and this
        // happens before Stopped is published.
        serviceController.callbacks.broadcast(new ServiceAction(mode, 0, tag));
        serviceController.status.publish(Status.Stopped);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
