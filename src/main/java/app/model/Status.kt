/*
 * publish writes the volatile value first and only then posts a task that gives the new status to
 * each observer. ServiceCallbacks keeps each IServiceCallback at most once through addIfAbsent and
 * runs broadcast's action on each in turn.
 */
package app.model

import io.nekohasekai.sfa.aidl.IServiceCallback
import java.util.concurrent.CopyOnWriteArrayList

enum class Status { Stopped, Starting, Started, Stopping }

/** Why the service stopped; callbacks get it by ordinal. */
enum class Alert { EmptyConfiguration, StartService, Revoked }

/** The service's status: publish sets it and tells to the observers on the main thread, current() reads it. */
class ServiceStatus {
    @Volatile
    private var value = Status.Stopped
    val observers = CopyOnWriteArrayList<(Any?) -> Any?>()

    fun current() = value

    fun publish(status: Status) {
        value = status
        w8.g0_2.c.f.post { observers.forEach { it(status) } }
    }
}

/** The callbacks the app has registered with the service. */
class ServiceCallbacks {
    private val callbacks = CopyOnWriteArrayList<IServiceCallback>()

    fun register(callback: IServiceCallback) = callbacks.addIfAbsent(callback)
    fun unregister(callback: IServiceCallback) = callbacks.remove(callback)
    fun broadcast(action: (Any?) -> Any?) = callbacks.forEach { action(it) }
}
