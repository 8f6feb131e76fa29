/*
 * Stores the latest network type code and, whenever update runs, calls every listener with it in
 * insertion order. update is static, so callers from outside pass in the watcher. The receiver is
 * registered in init.
 */
package network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.core.NetworkStateReceiver

/**
 * Follows the type of the active network, as NetworkStateReceiver mode 5 works it out: 0 unknown,
 * 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 Ethernet, 8 other, 9 5G.
 */
class NetworkTypeWatcher(context: Context) {
    @Volatile
    var type = 0
    val listeners = ArrayList<(Int) -> Unit>()

    init {
        @Suppress("DEPRECATION")
        context.registerReceiver(NetworkStateReceiver(this), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    companion object {
        @JvmStatic
        fun update(type: Int, watcher: NetworkTypeWatcher) {
            watcher.type = type
            watcher.listeners.forEach { it(type) }
        }
    }
}
