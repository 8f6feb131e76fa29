/*
 * Waits 5000 ms, then hides the activity's current progress bar; views need the main thread.
 */
package app.bridge

import android.v2board.app.ui.MainActivity
import android.widget.ProgressBar
import kotlinx.coroutines.delay

suspend fun hideProgressAfterDelay(activity: MainActivity) {
    delay(5000)
    activity.progressBar.visibility = ProgressBar.GONE
}
