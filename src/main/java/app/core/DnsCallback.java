package app.core;

import android.net.DnsResolver;
import android.system.ErrnoException;

import io.nekohasekai.libbox.ExchangeContext;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Passes an Android DnsResolver result into a libbox ExchangeContext and resumes the waiting
 * continuation. mode 0 handles raw byte answers; any other mode handles collections of resolved
 * addresses.
 */
public final class DnsCallback implements DnsResolver.Callback {
    public final int mode;
    public final ExchangeContext context;
    public final f8.e_2 continuation;

    public DnsCallback(ExchangeContext exchangeContext, f8.l_2 cont, int kind) {
        this.mode = kind;
        this.context = exchangeContext;
        this.continuation = cont;
    }

    public final void onAnswer(Object obj, int i) {
        b8.j_2 unit = b8.j_2.a;
        switch (this.mode) {
            case 0:
                byte[] answer = (byte[]) obj;
                y5.c_2.o(answer, "answer");
                // A nonzero rcode is reported as an error code instead of the answer.
                if (i == 0) {
                    this.context.rawSuccess(answer);
                } else {
                    this.context.errorCode(i);
                }
                // Resumes on both success and error codes, so the caller always continues once an
                // answer arrives.
                this.continuation.j(unit);
                return;
            default:
                Collection<InetAddress> collection = (Collection<InetAddress>) obj;
                y5.c_2.o(collection, "answer");
                if (i == 0) {
                    ExchangeContext exchangeContext = this.context;
                    ArrayList arrayList = new ArrayList();
                    for (InetAddress inetAddress : collection) {
                        String hostAddress = inetAddress != null ? inetAddress.getHostAddress() : null;
                        // Null addresses and addresses without a host string are skipped.
                        if (hostAddress != null) {
                            arrayList.add(hostAddress);
                        }
                    }
                    exchangeContext.success(c8.n_2.z0(arrayList, "\n", null, null, null, 62));
                } else {
                    this.context.errorCode(i);
                }
                this.continuation.j(unit);
        }
    }

    public final void onError(DnsResolver.DnsException dnsException) {
        b8.j_2 unit = b8.j_2.a;
        switch (this.mode) {
            case 0: {
                y5.c_2.o((Object) dnsException, "error");
                Throwable cause = dnsException.getCause();
                // An errno cause is reported through the context, and the continuation resumes
                // with the same value as on success.
                if (cause instanceof ErrnoException) {
                    this.context.errnoCode(((ErrnoException) cause).errno);
                    this.continuation.j(unit);
                    return;
                }
                // Any other cause resumes the continuation with a value built from the exception;
                // the context gets nothing.
                f8.e_2 continuation = this.continuation;
                y5.c_2.o(continuation, "<this>");
                // An IllegalStateException thrown while resuming is caught, so it never propagates
                // out of onError.
                try {
                    continuation.j(y5.d_2.o(dnsException));
                } catch (IllegalStateException e) {
                }
                return;
            }
            default: {
                y5.c_2.o((Object) dnsException, "error");
                // Same handling as mode 0.
                Throwable cause2 = dnsException.getCause();
                if (cause2 instanceof ErrnoException) {
                    this.context.errnoCode(((ErrnoException) cause2).errno);
                    this.continuation.j(unit);
                    return;
                }
                f8.e_2 continuation = this.continuation;
                y5.c_2.o(continuation, "<this>");
                try {
                    continuation.j(y5.d_2.o(dnsException));
                } catch (IllegalStateException e) {
                }
            }
        }
    }
}
