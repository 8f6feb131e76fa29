// Stands for the Kotlin runtime's Continuation: j resumes it with a raw result (a value, or a failure).
package f8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface e_2 extends continuations.Resumable {
    default void j(Object result) {
        resumeWith(result);
    }

    /** The given continuation as one of these: kotlinx.coroutines hands the app's code its own continuations. */
    static e_2 of(Continuation continuation) {
        if (continuation instanceof e_2) {
            return (e_2) continuation;
        }
        return new e_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
