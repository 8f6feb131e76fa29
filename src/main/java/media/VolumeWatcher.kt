/*
 * Reads the music stream's volume once at construction and again on each update call; the receiver
 * for the volume broadcast is registered in init. audioManager is declared before volume because
 * property initializers run in declaration order.
 */
package media

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.core.NetworkStateReceiver

/** Follows the media stream's volume, re-read on the handler after each volume broadcast. */
class VolumeWatcher(context: Context) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    private val audioManager = context.getSystemService(AudioManager::class.java)
    var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    init {
        context.registerReceiver(NetworkStateReceiver(this), IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    fun update() {
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
