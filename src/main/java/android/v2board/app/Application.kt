/*
 * Keeps the single Application in a companion field so code elsewhere can reach system services
 * through it, and at launch starts a refetch of remote profiles on the IO dispatcher.
 */
package android.v2board.app

import android.net.ConnectivityManager
import android.os.PowerManager
import android.v2board.app.bg.`UpdateProfileWork$UpdateTask`
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
        // Saved profiles kept from a remote address are fetched again at each start.
        MainScope().launch(Dispatchers.IO) {
            `UpdateProfileWork$UpdateTask`().updateProfiles()
        }
    }

    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application

        @JvmStatic
        val connectivity: ConnectivityManager
            get() = application.getSystemService(ConnectivityManager::class.java)

        @JvmField
        val powerManager = lazy { application.getSystemService(PowerManager::class.java) }
    }
}
