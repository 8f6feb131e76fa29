// Stands for the Kotlin runtime's Continuation.
package continuations;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
