/*
 * Answers the engine's platform calls by blocking the calling thread with runBlocking on
 * suspending helpers. The default-interface monitor starts and stops through CoreService, and each
 * DNS exchange or lookup becomes one HostResolver whose resolve is awaited.
 */
package app.core

import io.nekohasekai.libbox.ExchangeContext
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.PlatformInterface
import kotlinx.coroutines.runBlocking

/** What the engine asks of the device: the default network, DNS and the interface list. */
class EnginePlatform : PlatformInterface, LocalDNSTransport {
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        CoreService.listener = listener
        runBlocking { CoreService.INSTANCE.awaitFirst() }
    }

    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        runBlocking { CoreService.INSTANCE.awaitSecond() }
        CoreService.listener = null
    }

    override fun getInterfaces(): NetworkInterfaceIterator = InterfaceIterator(java.net.NetworkInterface.getNetworkInterfaces())

    override fun localDNSTransport() = this

    /**
     * An exchange gives HostResolver the raw message and no domain, and a lookup gives it the
     * domain and no message; a non-null message is what sends the request to rawQuery.
     */
    override fun exchange(ctx: ExchangeContext, message: ByteArray) = resolve(HostResolver(ctx, message, null))

    override fun lookup(ctx: ExchangeContext, network: String, domain: String) = resolve(HostResolver(ctx, null, domain))

    private fun resolve(resolver: HostResolver) {
        runBlocking { resolver.resolve() }
    }
}
