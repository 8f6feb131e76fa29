// Stands for the Kotlin runtime's SafeContinuation, which does the work: a callback resumes it once,
// a second resume throws IllegalStateException, and a() gives the result or COROUTINE_SUSPENDED.
package f8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class l_2 implements e_2 {
    private final SafeContinuation safe;

    public l_2(Continuation continuation) {
        safe = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
    }

    @Override
    public CoroutineContext getContext() {
        return safe.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        safe.resumeWith(result);
    }

    public Object a() {
        return safe.getOrThrow();
    }
}
