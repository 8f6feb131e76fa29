package app.core;

public final class ServiceContinuation extends h8.h_2 implements n8.p_2 {
    public final ServiceController service;

    public ServiceContinuation(ServiceController serviceController, f8.e_2 completion) {
        super(2, completion);
        this.service = serviceController;
    }

    @Override
    public final f8.e_2 a(Object obj, f8.e_2 completion) {
        // Builds a new instance for every invocation, so launches never share one object.
        return new ServiceContinuation(service, completion);
    }

    @Override
    public final Object f(Object obj) {
        y5.d_2.j0(obj);
        // Every registered callback is told to reset its logs through the shared RESET_LOGS
        // action.
        service.callbacks.broadcast(CallbackAction.RESET_LOGS);
        return b8.j_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ServiceContinuation) a((w8.y_2) obj, (f8.e_2) obj2)).f(b8.j_2.a);
    }
}
