package app.core;

import app.model.Status;

public final class StopServiceContinuation extends h8.h_2 implements n8.p_2 {
    public final ServiceController service;

    public StopServiceContinuation(ServiceController serviceController, f8.e_2 completion) {
        super(2, completion);
        this.service = serviceController;
    }

    @Override
    public final f8.e_2 a(Object obj, f8.e_2 completion) {
        return new StopServiceContinuation(service, completion);
    }

    @Override
    public final Object f(Object obj) {
        y5.d_2.j0(obj);
        ServiceController serviceController = service;
        // Stopped is published before stopSelf, which only asks the system to stop the service.
        serviceController.status.g(Status.Stopped);
        serviceController.service.stopSelf();
        return b8.j_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((StopServiceContinuation) a((w8.y_2) obj, (f8.e_2) obj2)).f(b8.j_2.a);
    }
}
