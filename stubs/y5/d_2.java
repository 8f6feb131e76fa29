// Stands for the Kotlin runtime's Result helpers and kotlinx.coroutines' launch, which do the work.
package y5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class d_2 {
    public static void j0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object o(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** launch(scope, context, block); the mask says which arguments were left at their defaults. */
    public static Job M(CoroutineScope scope, CoroutineContext context, n8.p_2 block, int mask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
