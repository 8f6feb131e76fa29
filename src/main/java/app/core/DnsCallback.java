/*
 * Receives the result of an Android DnsResolver query, passes it to a libbox ExchangeContext, then
 * resumes the waiting coroutine. Mode 0 expects the raw answer bytes, and any other mode expects a
 * collection of resolved addresses. Both modes share one error path: an errno cause becomes an
 * errno code on the context, and anything else fails the continuation.
 */
package app.core;

import android.net.DnsResolver;
import android.system.ErrnoException;

import io.nekohasekai.libbox.ExchangeContext;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.internal.Intrinsics;

public final class DnsCallback implements DnsResolver.Callback {
    public final int mode;
    public final ExchangeContext context;
    public final Continuation continuation;

    public DnsCallback(ExchangeContext exchangeContext, SafeContinuation cont, int kind) {
        this.mode = kind;
        this.context = exchangeContext;
        this.continuation = cont;
    }

    public final void onAnswer(Object obj, int i) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                byte[] answer = (byte[]) obj;
                Intrinsics.checkNotNullParameter(answer, "answer");
                // A code of 0 is the DNS NOERROR response, and any other value goes to the context
                // as an error code. The coroutine resumes normally either way.
                if (i == 0) {
                    this.context.rawSuccess(answer);
                } else {
                    this.context.errorCode(i);
                }
                this.continuation.resumeWith(unit);
                return;
            default:
                Collection<InetAddress> collection = (Collection<InetAddress>) obj;
                Intrinsics.checkNotNullParameter(collection, "answer");
                if (i == 0) {
                    ExchangeContext exchangeContext = this.context;
                    ArrayList arrayList = new ArrayList();
                    for (InetAddress inetAddress : collection) {
                        String hostAddress = inetAddress != null ? inetAddress.getHostAddress() : null;
                        if (hostAddress != null) {
                            arrayList.add(hostAddress);
                        }
                    }
                    // A limit of -1 means no truncation, so the "..." marker never appears. An
                    // empty answer collection yields an empty string.
                    exchangeContext.success(CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null));
                } else {
                    this.context.errorCode(i);
                }
                this.continuation.resumeWith(unit);
        }
    }

    public final void onError(DnsResolver.DnsException dnsException) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dnsException, "error");
                Throwable cause = dnsException.getCause();
                // An errno cause is reported to the context as a plain code and the coroutine
                // resumes with Unit, so the caller reads the failure from the context rather than
                // from an exception.
                if (cause instanceof ErrnoException) {
                    this.context.errnoCode(((ErrnoException) cause).errno);
                    this.continuation.resumeWith(unit);
                    return;
                }
                Continuation continuation = this.continuation;
                Intrinsics.checkNotNullParameter(continuation, "<this>");
                try {
                    // Other DNS errors resume the coroutine with a failure result.
                    // SafeContinuation throws IllegalStateException if it was already resumed, and
                    // that exception is ignored here.
                    continuation.resumeWith(ResultKt.createFailure(dnsException));
                } catch (IllegalStateException e) {
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(dnsException, "error");
                Throwable cause2 = dnsException.getCause();
                if (cause2 instanceof ErrnoException) {
                    this.context.errnoCode(((ErrnoException) cause2).errno);
                    this.continuation.resumeWith(unit);
                    return;
                }
                Continuation continuation = this.continuation;
                Intrinsics.checkNotNullParameter(continuation, "<this>");
                try {
                    continuation.resumeWith(ResultKt.createFailure(dnsException));
                } catch (IllegalStateException e) {
                }
            }
        }
    }
}
