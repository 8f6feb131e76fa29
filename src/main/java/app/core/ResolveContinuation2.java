package app.core;

import java.net.UnknownHostException;

/**
 * Continuation state for a call to CoreService.resolve.
 */
public final class ResolveContinuation2 extends h8.c_2 {
    public Object result;
    public int label;
    public final CoreService service;

    public ResolveContinuation2(CoreService coreService, f8.e_2 completion) {
        super(completion);
        this.service = coreService;
    }

    @Override
    public final Object f(Object obj) throws UnknownHostException {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then re-enters resolve with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.service.resolve(this);
    }
}
