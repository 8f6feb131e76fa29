// Stands for the Kotlin runtime's SuspendLambda, which does the work (create, invokeSuspend, invoke).
package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendTask extends SuspendLambda implements continuations.Resumable {
    public SuspendTask(int arity, continuations.Resumable completion) {
        super(arity, completion);
    }

    public abstract continuations.Resumable create(Object value, continuations.Resumable completion);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(value, f8.e_2.of(completion));
    }
}
