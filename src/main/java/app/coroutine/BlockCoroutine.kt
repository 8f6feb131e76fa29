/*
 * A label field tracks progress: the first resume runs the block, a second resume returns the
 * block's suspended result, and any later resume throws. The Suppress annotation permits extending
 * the internal RestrictedContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block once with the receiver and this continuation, then hands back the resumed result.
class BlockCoroutine(
    val receiver: Any?,
    completion: Continuation<Any?>,
    val block: (Any?, Continuation<Any?>) -> Any?
) : RestrictedContinuationImpl(completion) {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // When the block returns COROUTINE_SUSPENDED, its eventual result arrives through
                // a second invokeSuspend call with label 1.
                return block(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
