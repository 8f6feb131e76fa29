// Stands for kotlinx.coroutines' Mutex implementation, with kotlinx.coroutines' Mutex doing the
// locking: d(owner) releases the owner's lock (ServiceAction kind 6 does, for a cancelled holder).
package d9

import kotlinx.coroutines.sync.Mutex

class c_2 {
    val mutex = Mutex()

    suspend fun lock(owner: Any?) = mutex.lock(owner)

    fun d(owner: Any?) = mutex.unlock(owner)
}
