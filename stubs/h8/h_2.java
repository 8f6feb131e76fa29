// Stands for the Kotlin runtime's SuspendLambda, which does the work: a creates a fresh lambda for a
// completion, f is invokeSuspend, and g (n8.p_2) is invoke.
package h8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements f8.e_2 {
    public h_2(int arity, f8.e_2 completion) {
        super(arity, completion);
    }

    public abstract f8.e_2 a(Object value, f8.e_2 completion);

    public abstract Object f(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(value, f8.e_2.of(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return f(result);
    }
}
