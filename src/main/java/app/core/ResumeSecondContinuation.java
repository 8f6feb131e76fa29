/*
 * Continuation for CoreService.awaitSecond: each resumption records the result, sets the sign bit
 * of label without touching its lower bits, and calls awaitSecond again with this object,
 * returning its result.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeSecondContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoreService service;

    public ResumeSecondContinuation(CoreService coreService, Continuation completion) {
        super(completion);
        this.service = coreService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.awaitSecond(this);
    }
}
