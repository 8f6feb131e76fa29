package app.core

import f8.e_2
import io.nekohasekai.libbox.ExchangeContext
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.PlatformInterface
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking

/** What the engine asks of the device: the default network, DNS and the interface list. */
class EnginePlatform : PlatformInterface, LocalDNSTransport {
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        CoreService.listener = listener
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { CoreService.INSTANCE.awaitFirst(e_2.of(it)) } }
    }

    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { CoreService.INSTANCE.awaitSecond(e_2.of(it)) } }
        CoreService.listener = null
    }

    override fun getInterfaces(): NetworkInterfaceIterator = InterfaceIterator(java.net.NetworkInterface.getNetworkInterfaces())

    override fun localDNSTransport() = this

    override fun exchange(ctx: ExchangeContext, message: ByteArray) = resolve(HostResolver(ctx, message, null))

    override fun lookup(ctx: ExchangeContext, network: String, domain: String) = resolve(HostResolver(ctx, null, domain))

    private fun resolve(resolver: HostResolver) {
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { resolver.resolve(e_2.of(it)) } }
    }
}
