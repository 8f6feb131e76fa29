// Stand-in for libbox, the proxy engine (a Go library that can't be had here). It carries no
// traffic: BoxService checks that its config is JSON; on start it asks the platform to follow the
// default network and for the interface list, and it closes, sleeps and wakes. The DNS transport
// and ExchangeContext are the calls the engine makes to the platform when it resolves a name.
package io.nekohasekai.libbox

import org.json.JSONObject

interface PlatformInterface {
    fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener)
    fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener)
    fun getInterfaces(): NetworkInterfaceIterator
    fun localDNSTransport(): LocalDNSTransport
}

interface LocalDNSTransport {
    fun exchange(ctx: ExchangeContext, message: ByteArray)
    fun lookup(ctx: ExchangeContext, network: String, domain: String)
}

interface InterfaceUpdateListener {
    fun updateDefaultInterface(interfaceName: String, interfaceIndex: Int)
}

interface Func {
    fun invoke()
}

interface StringIterator {
    fun hasNext(): Boolean
    fun next(): String
}

interface NetworkInterfaceIterator {
    fun hasNext(): Boolean

    @Throws(Exception::class)
    fun next(): NetworkInterface
}

class NetworkInterface {
    var name = ""
    var index = 0
    var MTU = 0
    var addresses: StringIterator? = null
}

class ExchangeContext {
    var answer: Any? = null
    var error = 0
    var errno = 0
    private var cancel: Func? = null

    fun rawSuccess(result: ByteArray) { answer = result }
    fun success(result: String) { answer = result }
    fun errorCode(code: Int) { error = code }
    fun errnoCode(code: Int) { errno = code }
    fun onCancel(callback: Func) { cancel = callback }
    fun cancel() { cancel?.invoke() }
}

class BoxService(config: String, private val platform: PlatformInterface) : InterfaceUpdateListener {
    val options = JSONObject(config)
    var running = false
    var sleeping = false
    var defaultInterface: String? = null
    val interfaces = ArrayList<String>()

    fun start() {
        platform.startDefaultInterfaceMonitor(this)
        val iterator = platform.getInterfaces()
        while (iterator.hasNext()) interfaces.add(iterator.next().name)
        running = true
    }

    fun close() {
        if (running) platform.closeDefaultInterfaceMonitor(this)
        running = false
    }

    fun sleep() { sleeping = true }
    fun wake() { sleeping = false }

    override fun updateDefaultInterface(interfaceName: String, interfaceIndex: Int) {
        defaultInterface = interfaceName
    }
}
