package app.core;

import android.v2board.app.bg.VPNService;

public final class VpnStartContinuation extends h8.h_2 implements n8.p_2 {
    public final VPNService service;

    public VpnStartContinuation(VPNService vpnService, f8.e_2 completion) {
        super(2, completion);
        this.service = vpnService;
    }

    @Override
    public final f8.e_2 a(Object obj, f8.e_2 completion) {
        // Builds a new instance for every invocation, so repeated launches never share one object.
        return new VpnStartContinuation(service, completion);
    }

    @Override
    public final Object f(Object obj) {
        y5.d_2.j0(obj);
        // Forwards the VPN revocation to the controller.
        service.controller.onRevoke();
        return b8.j_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Builds a fresh instance through a and runs its body at once.
        return ((VpnStartContinuation) a((w8.y_2) obj, (f8.e_2) obj2)).f(b8.j_2.a);
    }
}
