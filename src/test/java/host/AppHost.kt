/*
 * Hosts MainActivity for scripted sessions and lends its start, settle and call helpers to the
 * other tests. run sends each line of the calls file through the bridge, then report plays
 * Android's part for whatever the call triggered: it grants VPN consent, builds and starts the
 * requested VPNService, and prints toasts, dialogs and changed state. Toasts, dialogs and page
 * calls are cleared after printing, so each report lists only what the last call caused. Lasting
 * state is printed only when it changes.
 */
package host

import android.app.Activity
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.VpnService
import android.os.Looper
import android.v2board.app.bg.VPNService
import app.core.ServiceController
import android.v2board.app.ui.MainActivity
import com.smallbuer.jsbridge.core.CallBackFunction
import database.ProfileManager
import im.crisp.client.Crisp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/**
 * The app's start: Robolectric hosts it with its real classes and resources, and the page's part is
 * played from a file (-Dcalls): one call a line, a handler name and its data. Each callback and what
 * the call changed is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @Test
    fun run() {
        // The device's default network is on wlan0.
        val connectivity = android.v2board.app.Application.application.getSystemService(ConnectivityManager::class.java)
        // This is set before the activity starts, so the engine later sees wlan0 as its default
        // interface.
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork, LinkProperties().apply { interfaceName = "wlan0" })
        val activity = start()
        val bridge = activity.bridgeWebView()
        println("started ${activity.localClassName}: page ${shadowOf(bridge).lastLoadedUrl}, handlers ${bridge.handlers.keys}")
        for (line in File(System.getProperty("calls")).readLines().filter { it.isNotBlank() }) {
            // The name ends at the first space and the rest is the data, which is empty when the
            // line has no space.
            val name = line.substringBefore(' ')
            println("> $line")
            call(activity, name, line.substringAfter(' ', "")).forEach { println("  callback: $it") }
            report(activity)
        }
    }

    private val seen = HashMap<String, Any?>()

    /** Prints a lasting state when it differs from what was printed last. */
    private fun show(what: String, value: Any?) {
        // put returns the previous value, so a state is printed when first seen and whenever it
        // changes; a first value of null is never printed.
        if (seen.put(what, value) != value) println("  $what: $value")
    }

    private fun report(activity: MainActivity) {
        val started = shadowOf(activity).nextStartedActivity
        started?.let { println("  started: $it ${it.extras?.getString("url") ?: ""}") }
        // A started activity counts as the consent request only if it equals, by filterEquals, the
        // Intent that prepare returns; prepare returns null once consent has been given.
        if (started != null && VpnService.prepare(activity)?.filterEquals(started) == true) {
            // The user gives the VPN consent the system asked for.
            ShadowVpnService.setPrepareResult(null)
            println("  VPN consent given")
        }
        shadowOf(activity.application).nextStartedService?.let {
            // Android creates the service and starts it with the Intent.
            println("  service started: $it")
            // Robolectric only records started services, so the service is built and started here,
            // then given time to start its engine.
            Robolectric.buildService(VPNService::class.java, it).create().startCommand(0, 1)
            settle()
        }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        // The reset means the next report shows only toasts from the next call.
        ShadowToast.reset()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("  dialog shown: ${it.javaClass.simpleName}") }
        ShadowDialog.reset()
        show("clipboard", activity.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text)
        show("status bar, navigation bar", "%08X, %08X".format(activity.window.statusBarColor, activity.window.navigationBarColor))
        show("crisp", Crisp.websiteId)
        show("config.json", File(activity.filesDir, "configs/config.json").takeIf { it.exists() }?.readText())
        show("profiles", runBlocking { ProfileManager.list() }.map { "${it.name} (${it.content.type}, order ${it.order}) at ${it.content.path}" })
        show("engine", ServiceController.boxService?.let { "running ${it.running}, sleeping ${it.sleeping}, default interface ${it.defaultInterface}, interfaces ${it.interfaces}, config ${it.options}" })
        // Page calls are printed and then cleared for the same reason.
        activity.bridgeWebView().pageCalls.forEach { println("  page call: ${it.first} ${it.second}") }
        activity.bridgeWebView().pageCalls.clear()
    }

    companion object {
        /**
         * setup takes the activity through create, start and resume, so the page and the bridge
         * exist when this returns.
         */
        fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        /** Lets the main thread and the app's background work run for a while. */
        fun settle(millis: Long = 1000) {
            // Real wall-clock time passes, so background threads get to run, and the main looper
            // is idled every 20 ms so anything they post back is handled too.
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Calls a handler as the page's script would and gives back the callbacks it got. */
        fun call(activity: Activity, name: String, data: String?): List<String> {
            val callbacks = ArrayList<String>()
            (activity as MainActivity).bridgeWebView().callFromPage(name, data, CallBackFunction { callbacks.add(it) })
            // Callbacks may arrive after background work finishes, so the list is returned only
            // after settling.
            settle()
            return callbacks
        }
    }
}
