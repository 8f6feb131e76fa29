// Stands for the Kotlin runtime's ContinuationImpl, the state of a suspend function; f is invokeSuspend.
package h8;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements f8.e_2 {
    public c_2(f8.e_2 completion) {
        super(completion);
    }

    public abstract Object f(Object result) throws Exception;

    @Override
    protected final Object invokeSuspend(Object result) {
        try {
            return f(result);
        } catch (Exception e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
    }

    // The Kotlin runtime passes what a suspend function throws on to its caller, checked or not.
    @SuppressWarnings("unchecked")
    private static <E extends Exception> E rethrow(Exception e) throws E {
        throw (E) e;
    }
}
