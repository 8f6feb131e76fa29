/*
 * Reports LTE display changes to a NetworkTypeWatcher, which stores the code and notifies its
 * listeners. Either NR override, non-standalone or advanced, selects 9; any other override,
 * including none, selects 5.
 */
package network

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo

/** Settles an LTE network from the display info: shown as 5G it counts as 5G (9), else as 4G (5). */
class DisplayInfoCallback(private val watcher: NetworkTypeWatcher) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val nr = info.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            info.overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        NetworkTypeWatcher.update(if (nr) 9 else 5, watcher)
    }
}
