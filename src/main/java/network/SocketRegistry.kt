/*
 * One list for the whole process; entries may be null, and ArrayList is unsynchronized.
 */
package network

import java.net.Socket

/** Sockets of the latency test still connecting; also the lock that guards them. */
object SocketRegistry {
    val sockets = ArrayList<Socket?>()
}
