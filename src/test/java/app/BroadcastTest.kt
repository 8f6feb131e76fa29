/*
 * Robolectric tests that send real broadcasts through the application context and check what the
 * receivers change: page calls on screen changes, network type codes, power save, changed packages
 * and volume. send follows each broadcast with AppHost.settle(100) before anything is checked.
 * typeOf sets up a connected or disconnected active network, registers a new NetworkTypeWatcher
 * and returns the code that watcher reaches.
 */
package app

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.PowerManager
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.v2board.app.Application
import app.core.NetworkStateReceiver
import app.core.ScreenStateReceiver
import app.core.ServiceController
import app.model.Status
import events.IntentHandler
import host.AppHost
import media.VolumeWatcher
import monitor.StateMonitor
import network.NetworkTypeWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Screen, network, power, package and volume broadcasts as Android delivers them. */
@RunWith(RobolectricTestRunner::class)
class BroadcastTest {
    private val app: Context = Application.application

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        AppHost.settle(100)
    }

    @Test
    fun screenOnAndOffReachThePage() {
        // The instance is cleared so the test starts without a screen receiver from an earlier
        // test; two starts must still register only one mode 1 receiver.
        ScreenStateReceiver.instance = null
        val activity = AppHost.start()
        AppHost.start()
        assertEquals(1, shadowOf(app as android.app.Application).registeredReceivers.count { (it.broadcastReceiver as? NetworkStateReceiver)?.mode == 1 })
        val page = activity.bridgeWebView().pageCalls
        page.clear()
        send(Intent(Intent.ACTION_SCREEN_OFF))
        // Only screen off reaches the page; user present sends nothing.
        send(Intent(Intent.ACTION_USER_PRESENT))
        assertEquals(listOf("callTestMsg" to "onScreenOff"), page)
        page.clear()
        ServiceController.status.publish(Status.Started)
        AppHost.settle(100)
        page.clear()
        send(Intent(Intent.ACTION_SCREEN_ON))
        // Stopped is published without settling and does not appear; the Started entry arrives
        // with the screen-on call, right after onScreenOn.
        ServiceController.status.publish(Status.Stopped)
        assertEquals(listOf("callTestMsg" to "onScreenOn", "statusJS" to "Started"), page)
    }

    private fun typeOf(type: Int, subtype: Int, connected: Boolean = true): Int {
        val state = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val info = ShadowNetworkInfo.newInstance(state, type, subtype, true, connected)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        val watcher = NetworkTypeWatcher(app)
        @Suppress("DEPRECATION")
        send(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return watcher.type
    }

    @Test
    fun worksOutTheNetworkType() {
        val nr = TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyDisplayInfo(nr)
        // Pairs of type and subtype: four with subtype 0, then seven with type 0 and the listed
        // subtypes. The expected codes follow the same order, so (1, 0) gives 2.
        val types = listOf(1 to 0, 9 to 0, 6 to 0, 17 to 0) + listOf(1, 2, 3, 13, 18, 19, 20).map { 0 to it }
        assertEquals(listOf(2, 7, 9, 8, 3, 3, 4, 9, 2, 6, 9), types.map { typeOf(it.first, it.second) })
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyDisplayInfo(TelephonyDisplayInfo(TelephonyManager.NETWORK_TYPE_LTE, 0))
        // With override 0, subtype 13 gives 5 instead of 9, the same split that
        // DisplayInfoCallback makes.
        assertEquals(5, typeOf(0, 13))
        // A disconnected network of type 1 gives 1.
        assertEquals(1, typeOf(1, 0, connected = false))
        @Suppress("DEPRECATION")
        val service = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.net.IConnectivityManager::class.java)) { _, _, _ -> null }
        val deniedRead = object : ConnectivityManager(app, service as android.net.IConnectivityManager) {
            override fun getActiveNetworkInfo(): NetworkInfo? = throw SecurityException()
        }
        val denied = object : ContextWrapper(app) {
            override fun getSystemService(name: String) = if (name == Context.CONNECTIVITY_SERVICE) deniedRead else super.getSystemService(name)
        }
        val watcher = NetworkTypeWatcher(app)
        @Suppress("DEPRECATION")
        NetworkStateReceiver(watcher).onReceive(denied, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // onReceive gets the denying context directly. The SecurityException does not escape, and
        // type stays at its initial 0 instead of the 1 the active network would give.
        assertEquals(0, watcher.type)
    }

    @Test
    fun followsPowerPackagesAndVolume() {
        val monitor = StateMonitor(app)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        send(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        assertTrue(monitor.powerSave)
        val packages = IntentHandler(app)
        send(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")))
        assertEquals(setOf("com.example.app"), packages.changedPackages)
        val volume = VolumeWatcher(app)
        // The volume is set after the watcher exists, so only the re-read that follows the
        // broadcast can produce 5.
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        send(Intent("android.media.VOLUME_CHANGED_ACTION"))
        assertEquals(5, volume.volume)
    }
}
