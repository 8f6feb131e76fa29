/*
 * Shows how the four broadcast watchers are used: each is built on the application, the matching
 * system state is set on Robolectric's shadows, and one broadcast per watcher is sent. Idling the
 * main looper delivers the broadcasts, after which each watcher's fields hold what it read. The
 * network watcher also reports through a listener added before any broadcast.
 */
package example

import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.v2board.app.Application
import events.IntentHandler
import media.VolumeWatcher
import monitor.StateMonitor
import network.NetworkTypeWatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Plays the caller of the broadcast watchers: starts each, lets Android deliver a broadcast, prints what each learnt. */
@RunWith(RobolectricTestRunner::class)
class WatcherExample {
    @Test
    fun run() {
        val app = Application.application
        // The listener is added before any broadcast, so the type change is printed as it arrives.
        val network = NetworkTypeWatcher(app).apply { listeners.add { println("network type: $it (2 is Wi-Fi)") } }
        val power = StateMonitor(app)
        val packages = IntentHandler(app)
        val volume = VolumeWatcher(app)
        // The state is set on the system services before the broadcasts, because the connectivity,
        // power save and volume Intents sent here carry no extras.
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true))
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        app.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        // The package name arrives only in the Intent's data URI.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")))
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // fields are printed.
        shadowOf(Looper.getMainLooper()).idle()
        println("network type ${network.type}; power save ${power.powerSave}, idle ${power.idle}")
        println("packages changed ${packages.changedPackages}; media volume ${volume.volume}")
    }
}
