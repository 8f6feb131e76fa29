package app.core;

import app.model.Alert;
import app.model.Status;

public final class StopContinuation extends h8.h_2 implements n8.p_2 {
    public final ServiceController service;
    public final Alert mode;
    public final String tag;

    public StopContinuation(ServiceController serviceController, Alert alert, String str, f8.e_2 completion) {
        super(2, completion);
        this.service = serviceController;
        this.mode = alert;
        this.tag = str;
    }

    @Override
    public final f8.e_2 a(Object obj, f8.e_2 completion) {
        return new StopContinuation(service, mode, this.tag, completion);
    }

    @Override
    public final Object f(Object obj) {
        y5.d_2.j0(obj);
        ServiceController serviceController = service;
        // The flag guards unregistering, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered. Clearing it keeps a
        // second stop from doing so.
        if (serviceController.receiverRegistered) {
            serviceController.service.unregisterReceiver(serviceController.receiver);
            serviceController.receiverRegistered = false;
        }
        serviceController.notification.close();
        // kind 0 sends the alert by ordinal, with the tag as its message.
        serviceController.callbacks.broadcast(new ServiceAction(mode, 0, tag));
        // Stopped is published only after cleanup and the alert broadcast.
        serviceController.status.g(Status.Stopped);
        return b8.j_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((StopContinuation) a((w8.y_2) obj, (f8.e_2) obj2)).f(b8.j_2.a);
    }
}
