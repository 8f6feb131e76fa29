/*
 * Checks the platform object that the BoxService engine calls back into: following the default
 * network, answering DNS through the system resolver, and listing interfaces. The system
 * DnsResolver is replaced by the Dns shadow, whose companion holds the reply each test sets and
 * the cancellation signal the last query received. CoreService.defaultNetwork and its listener
 * list are shared statics, so @Before clears them before every test. The network callback that the
 * engine registers on start is taken from the shadow ConnectivityManager and fired by hand to walk
 * the default network through its changes.
 */
package app

import android.net.ConnectivityManager
import android.net.DnsResolver
import android.net.LinkProperties
import android.net.Network
import android.os.CancellationSignal
import android.system.ErrnoException
import android.system.OsConstants
import android.v2board.app.Application
import app.core.CoreService
import app.core.EnginePlatform
import io.nekohasekai.libbox.BoxService
import io.nekohasekai.libbox.ExchangeContext
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Executor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork

/** What the engine asks of the app's platform object: the default network, DNS, interfaces. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlatformTest.Dns::class])
class PlatformTest {
    /** The system's DNS resolver: answers with the reply set by the test. */
    @Implements(DnsResolver::class)
    class Dns {
        /**
         * Raw and name queries both go to reply, so one answer lambda serves exchange and lookup
         * alike.
         */
        @Implementation
        fun rawQuery(network: Network?, query: ByteArray, flags: Int, executor: Executor, signal: CancellationSignal?, callback: DnsResolver.Callback<Any>) = reply(signal, callback)

        @Implementation
        fun query(network: Network?, domain: String, flags: Int, executor: Executor, signal: CancellationSignal?, callback: DnsResolver.Callback<Any>) = reply(signal, callback)

        /**
         * The signal is stored before answering so that a test can later check that cancelling the
         * exchange context reached the resolver.
         */
        private fun reply(signal: CancellationSignal?, callback: DnsResolver.Callback<Any>) {
            Dns.signal = signal
            answer(callback)
        }

        companion object {
            var signal: CancellationSignal? = null
            /**
             * The default does nothing, so a query leaves its callback uncalled until a test sets
             * an answer.
             */
            var answer: (DnsResolver.Callback<Any>) -> Unit = {}
        }
    }

    private val connectivity = Application.application.getSystemService(ConnectivityManager::class.java)
    private val platform = EnginePlatform()

    /**
     * Gives the network an interface name through its link properties and returns the same
     * network, so it can be used inline.
     */
    private fun named(network: Network, name: String) = network.also { shadowOf(connectivity).setLinkProperties(it, LinkProperties().apply { interfaceName = name }) }

    @Before
    fun forget() {
        CoreService.defaultNetwork = null
        CoreService.INSTANCE.listeners.clear()
    }

    @Test
    fun followsTheDefaultNetworkWhileTheEngineRuns() {
        // The active network is named wlan0 before start, so the engine reports wlan0 as soon as
        // it starts.
        val first = named(connectivity.activeNetwork!!, "wlan0")
        val engine = BoxService("{}", platform)
        engine.start()
        assertEquals("wlan0", engine.defaultInterface)
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // A newly available network that has a name becomes the default, and its name reaches the
        // engine.
        callback.onAvailable(named(ShadowNetwork.newInstance(7), "rmnet0"))
        assertEquals("rmnet0", engine.defaultInterface)
        // A network without link properties still becomes the default network, but the engine
        // keeps the last known interface name, rmnet0.
        val unknown = ShadowNetwork.newInstance(8)
        callback.onAvailable(unknown)
        assertEquals(unknown, CoreService.defaultNetwork)
        assertEquals("rmnet0", engine.defaultInterface)
        // Losing a network that is not the current default leaves the default alone; losing the
        // current one clears it to null.
        callback.onLost(first)
        assertEquals(unknown, CoreService.defaultNetwork)
        callback.onLost(unknown)
        assertNull(CoreService.defaultNetwork)
        // Closing the engine unregisters the callback it registered at start.
        engine.close()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    @Test
    fun exchangesAndLooksUpThroughTheSystemResolver() {
        CoreService.defaultNetwork = connectivity.activeNetwork
        val context = ExchangeContext()
        Dns.answer = { it.onAnswer(byteArrayOf(1, 2), 0) }
        // The raw exchange places the resolver's reply bytes in the context's answer.
        platform.exchange(context, byteArrayOf(9))
        assertArrayEquals(byteArrayOf(1, 2), context.answer as ByteArray)
        // Cancelling the context cancels the signal that was handed to the resolver.
        context.cancel()
        assertTrue(Dns.signal!!.isCanceled)
        // A name lookup joins the addresses with newlines and writes IPv6 in full, uncompressed
        // form: ::1 becomes 0:0:0:0:0:0:0:1.
        Dns.answer = { it.onAnswer(listOf(InetAddress.getByName("10.0.0.1"), InetAddress.getByName("::1")), 0) }
        platform.lookup(context, "wlan0", "example.com")
        assertEquals("10.0.0.1\n0:0:0:0:0:0:0:1", context.answer)
        // An answer that comes with rcode 3 is reported as the context's error, not as an answer.
        Dns.answer = { it.onAnswer(byteArrayOf(), 3) }
        platform.exchange(context, byteArrayOf(9))
        assertEquals(3, context.error)
        // A resolver error that wraps an ErrnoException surfaces its errno, here ETIMEDOUT.
        Dns.answer = { it.onError(DnsResolver.DnsException(DnsResolver.ERROR_SYSTEM, ErrnoException("recvfrom", OsConstants.ETIMEDOUT))) }
        platform.lookup(context, "wlan0", "example.com")
        assertEquals(OsConstants.ETIMEDOUT, context.errno)
    }

    @Test(expected = UnknownHostException::class)
    fun aLookupWithoutADefaultNetworkFails() {
        // With no networks at all, the lookup has no network to query and throws
        // UnknownHostException.
        shadowOf(connectivity).clearAllNetworks()
        platform.lookup(ExchangeContext(), "wlan0", "example.com")
    }

    @Test
    fun listsTheInterfacesWithTheirAddresses() {
        val interfaces = platform.getInterfaces()
        val found = generateSequence { if (interfaces.hasNext()) interfaces.next() else null }.first { it.name == "lo" }
        val addresses = found.addresses!!
        assertTrue(generateSequence { if (addresses.hasNext()) addresses.next() else null }.contains("127.0.0.1/8"))
        assertTrue(found.MTU > 0)
    }
}
