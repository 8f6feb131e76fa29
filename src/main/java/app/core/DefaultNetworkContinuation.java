/*
 * Holds the label, the result and the CoreService of one suspended resolve call. When resumed, it
 * stores the outcome and calls resolve again with itself, so the method continues where it
 * stopped.
 */
package app.core;

import java.net.UnknownHostException;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for a call to CoreService.resolve.
 */
public final class DefaultNetworkContinuation extends tasks.ContinuationTask {
    public Object result;
    public int label;
    public final CoreService service;

    public DefaultNetworkContinuation(CoreService coreService, Continuation completion) {
        super(completion);
        this.service = coreService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UnknownHostException {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then re-enters resolve with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.service.resolve(this);
    }
}
