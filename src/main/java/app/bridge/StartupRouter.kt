/*
 * Starts the service class chosen by Settings. Before that, it reconnects the activity's service
 * connection when Settings.refreshServiceMode() returns true.
 */
package app.bridge

import android.content.Intent
import android.net.VpnService
import android.v2board.app.Application
import android.v2board.app.ui.MainActivity
import androidx.core.content.ContextCompat
import database.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupRouter(activity: MainActivity) {
    if (Settings.refreshServiceMode()) {
        activity.connection.reconnect()
    }

    val connectMethod = Settings.serviceMode
    if (connectMethod == "vpn") {
        // VPN 模式下先请求系统授权，已发起授权请求时不再启动服务
        if (withContext(Dispatchers.Main) {
                val prepareIntent = VpnService.prepare(activity)
                if (prepareIntent != null) {
                    activity.startActivity(prepareIntent)
                    true
                } else {
                    false
                }
            }) return

    }
    val intent = Intent(Application.application, Settings.serviceClass())
    // The service is started in the foreground from the application context on the main thread.
    withContext(Dispatchers.Main) { ContextCompat.startForegroundService(Application.application, intent) }
}
