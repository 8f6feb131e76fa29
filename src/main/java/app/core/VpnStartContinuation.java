/*
 * Coroutine body that calls onRevoke on the VPN service's controller, so that call runs inside a
 * coroutine scope.
 */
package app.core;

import android.v2board.app.bg.VPNService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VpnStartContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VPNService service;

    public VpnStartContinuation(VPNService vpnService, Continuation completion) {
        super(2, completion);
        this.service = vpnService;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new VpnStartContinuation(service, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown, so onRevoke is skipped.
        ResultKt.throwOnFailure(obj);
        service.controller.onRevoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance for the given completion and runs the body immediately
        // with Unit.
        return ((VpnStartContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
