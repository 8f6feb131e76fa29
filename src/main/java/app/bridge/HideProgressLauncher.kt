/*
 * Runs the delayed progress-bar hiding on the main dispatcher, so callers on any dispatcher can
 * use it.
 */
package app.bridge

import android.v2board.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun hideProgressLauncher(activity: MainActivity) {
    withContext(Dispatchers.Main) { hideProgressAfterDelay(activity) }
}
