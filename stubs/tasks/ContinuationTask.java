// Stands for the Kotlin runtime's ContinuationImpl, the state of a suspend function, for bodies that
// throw checked exceptions: resuming it runs invokeSuspend, and what that returns or throws resumes
// the completion unless it suspended again.
package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationTask implements Continuation<Object> {
    private final Continuation<Object> completion;

    public ContinuationTask(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result) throws Exception;

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
        }
        // This calls the completion directly. Kotlin's BaseContinuationImpl loops through
        // completions of its own kind, so long chains don't deepen the stack.
        completion.resumeWith(outcome);
    }
}
