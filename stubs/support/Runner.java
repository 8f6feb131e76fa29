// Stands for kotlinx.coroutines' runBlocking, which does the work.
package support;

import app.coroutine.BlockCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class Runner {
    /** Starts the block under an empty context through BlockCoroutine and blocks until its result. */
    public static Object runBlocking(Function2<Object, Object, Object> block) {
        CompletableDeferred<Object> done = CompletableDeferredKt.CompletableDeferred(null);
        // The completion's context is empty. kotlinx's runBlocking gives its block a Job and a
        // blocking event loop.
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                CompletableDeferredKt.completeWith(done, result);
            }
        };
        new BlockCoroutine(null, completion, (receiver, continuation) -> block.invoke(receiver, continuation))
                .resumeWith(kotlin.Unit.INSTANCE);
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> done.await(continuation));
        } catch (InterruptedException e) {
            // kotlinx's runBlocking throws the InterruptedException itself. Here it comes wrapped.
            throw new IllegalStateException(e);
        }
    }
}
