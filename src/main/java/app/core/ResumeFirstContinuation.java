/*
 * Continuation for CoreService.awaitFirst: each resumption records the result, sets the sign bit
 * of label without touching its lower bits, and calls awaitFirst again with this object, returning
 * its result.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeFirstContinuation extends ContinuationImpl {
    public final CoreService service;
    public int label;
    public Object result;

    public ResumeFirstContinuation(CoreService coreService, Continuation completion) {
        super(completion);
        this.service = coreService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.awaitFirst(this);
    }
}
