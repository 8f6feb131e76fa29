/*
 * Android's VPN service entry point hands its work to a ServiceController it owns: every start
 * command starts the engine, and a revoked permission launches a VpnStartContinuation on the
 * controller. ServiceNotification puts the service in the foreground with a low-importance
 * notification and takes it out again.
 */
package android.v2board.app.bg

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.VpnService
import app.core.ServiceController
import app.core.VpnStartContinuation

class VPNService : VpnService() {
    @JvmField
    val controller = ServiceController(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        controller.launchStart(true)
        // START_NOT_STICKY: if the process is killed, the system does not restart the service on
        // its own.
        return START_NOT_STICKY
    }

    override fun onRevoke() {
        controller.launch(VpnStartContinuation(this, null))
    }
}

/** The foreground notification the running service shows. */
class ServiceNotification(private val service: Service) {
    fun show() {
        val manager = service.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("service", "Service", NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(service, "service")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(service.applicationInfo.loadLabel(service.packageManager))
            .build()
        service.startForeground(1, notification)
    }

    fun close() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }
}
