/*
 * resolve asks CoreService for the default network and links a new CancellationSignal to the
 * engine context. It then sends the request through Android's DnsResolver on that network with
 * FLAG_NO_RETRY, running the callback on the thread that delivers it. A DnsCallback is given the
 * context and a SafeContinuation, and the method waits on that continuation before returning the
 * ResolvedAddress it built.
 */
package app.core;

import android.net.DnsResolver;
import android.net.Network;
import android.os.CancellationSignal;

import io.nekohasekai.libbox.ExchangeContext;

import java.net.UnknownHostException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * One DNS request of the engine on the default network: a raw query (message) or a lookup of a
 * name (domain), answered into the engine's context.
 */
public final class HostResolver {
    public final ExchangeContext context;
    public final byte[] message;
    public final String domain;

    public HostResolver(ExchangeContext context, byte[] message, String domain) {
        this.context = context;
        this.message = message;
        this.domain = domain;
    }

    public final Object resolve(Continuation cont) throws UnknownHostException {
        ResolveContinuation c;
        if (cont instanceof ResolveContinuation && (((ResolveContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (ResolveContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResolveContinuation(this, cont);
        }
        Object result = c.result;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                c.label = 1;
                // With no default network this throws UnknownHostException and no query is sent.
                result = CoreService.INSTANCE.resolve(c);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            // Reached by fall-through when the network came back at once, or on resumption with it
            // as result.
            case 1:
                ResultKt.throwOnFailure(result);
                ResolvedAddress address = new ResolvedAddress((Network) result, new CancellationSignal());
                c.address = address;
                context.onCancel(new CancelAction(address.signal, 0));
                SafeContinuation safe = new SafeContinuation(IntrinsicsKt.intercepted(c));
                // A non-null message goes out as raw query bytes; otherwise domain is looked up.
                if (message != null) {
                    DnsResolver.getInstance().rawQuery(address.network, message, DnsResolver.FLAG_NO_RETRY, Runnable::run,
                            address.signal, new DnsCallback(context, safe, 0));
                } else {
                    DnsResolver.getInstance().query(address.network, domain, DnsResolver.FLAG_NO_RETRY, Runnable::run,
                            address.signal, new DnsCallback(context, safe, 1));
                }
                c.label = 2;
                // While no answer has come, getOrThrow gives the suspension marker and the method
                // returns it; if the callback finished first, its value or exception comes back
                // here directly.
                result = safe.getOrThrow();
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return c.address;
    }
}
