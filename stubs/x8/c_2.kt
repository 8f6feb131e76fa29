// Stands for kotlinx.coroutines-android's HandlerContext: a dispatcher over a Handler (f), whose
// delayed work is taken off the handler again (ServiceAction kind 5) when the waiting coroutine is cancelled.
package x8

import android.os.Handler
import app.core.ServiceAction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class c_2(@JvmField val f: Handler) : CoroutineDispatcher(), Delay {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post's result is ignored here. kotlinx's HandlerContext cancels the coroutine's Job when
        // the post fails because the looper has quit.
        f.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        f.postDelayed(resume, timeMillis)
        @Suppress("UNCHECKED_CAST")
        continuation.invokeOnCancellation(ServiceAction(this, 5, resume) as (Throwable?) -> Unit)
    }
}
