/*
 * Holds the suspended state of ServiceController.start and re-enters that method when the
 * coroutine resumes.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public ServiceController controller;
    public Object result;
    public boolean reconnect;
    public Object value;
    public int label;
    public final ServiceController service;

    public StartContinuation(ServiceController serviceController, Continuation completion) {
        super(completion);
        this.service = serviceController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit keeps the lower label bits. start is then re-entered with false as
        // its flag and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.start(false, this);
    }
}
