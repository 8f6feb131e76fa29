// Stands for androidx.lifecycle's lifecycleScope (served only as an AAR): one main-thread scope per
// activity, cancelled when the activity is destroyed; a fragment's is its activity's.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.app.Fragment
import android.os.Bundle
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

private val scopes = WeakHashMap<Activity, CoroutineScope>()

val Activity.lifecycleScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            // MainScope dispatches on Dispatchers.Main, while the real lifecycleScope uses
            // Dispatchers.Main.immediate. Work started here on the main thread waits for a later
            // turn of the loop.
            MainScope().also { scope -> application.registerActivityLifecycleCallbacks(CancelOnDestroy(this, scope)) }
        }
    }

val Fragment.lifecycleScope: CoroutineScope
    get() = activity.lifecycleScope

private class CancelOnDestroy(val activity: Activity, val scope: CoroutineScope) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === this.activity) {
            scope.cancel()
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
