/*
 * Continuation for HostResolver.resolve: on each resumption it stores the incoming result, sets
 * the sign bit of label while keeping its lower bits, and calls resolve again with itself. It
 * returns whatever resolve returns and passes on any UnknownHostException that resolve throws.
 */
package app.core;

import java.net.UnknownHostException;

import kotlin.coroutines.Continuation;

public final class ResolveContinuation extends tasks.ContinuationTask {
    public ResolvedAddress address;
    public int label;
    public Object result;
    public final HostResolver resolver;

    public ResolveContinuation(HostResolver hostResolver, Continuation completion) {
        super(completion);
        this.resolver = hostResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UnknownHostException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolve(this);
    }
}
