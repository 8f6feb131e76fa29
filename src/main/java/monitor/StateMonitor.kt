/*
 * Keeps power save and device idle flags read from PowerManager in update; init calls update once
 * after registering, so the flags start from the current state.
 */
package monitor

import android.content.Context
import android.content.IntentFilter
import android.os.PowerManager
import app.core.NetworkStateReceiver

/** Follows the device's power state: power save and idle (doze), re-read on each change. */
class StateMonitor(private val context: Context) {
    var powerSave = false
    var idle = false

    init {
        val filter = IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        context.registerReceiver(NetworkStateReceiver(this, 2), filter)
        // The fields are declared above init, so their false initializers run first and do not
        // overwrite what update sets.
        update()
    }

    fun update() {
        val powerManager = context.getSystemService(PowerManager::class.java)
        powerSave = powerManager.isPowerSaveMode
        idle = powerManager.isDeviceIdleMode
    }
}
