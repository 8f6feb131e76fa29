/*
 * Registers for package added and removed broadcasts. Package names passed to handle go into a
 * LinkedHashSet, so each name is kept once, in the order first seen.
 */
package events

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.core.NetworkStateReceiver

/** Follows apps installed and removed: the packages changed since it started. */
class IntentHandler(context: Context) {
    val changedPackages = LinkedHashSet<String>()

    init {
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, so the filter must name that scheme or they
        // never match.
        filter.addDataScheme("package")
        context.registerReceiver(NetworkStateReceiver(this, 3), filter)
    }

    fun handle(intent: Intent) {
        intent.data?.schemeSpecificPart?.let { changedPackages.add(it) }
    }
}
