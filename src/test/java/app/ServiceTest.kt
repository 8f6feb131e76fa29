/*
 * Exercises VPNService end to end through the page bridge. The saveConfig and toggleVpn calls on
 * the activity lead to a started-service Intent, which startedService hands to a Robolectric-built
 * service, as Android would. The test class registers itself as an IServiceCallback, so log
 * resets, log lines and alerts from the service land in events in arrival order. Engine, status
 * and callback registration are shared through ServiceController, so @After unregisters, closes
 * any engine and publishes Stopped. running() always grants VPN consent before toggling.
 */
package app

import android.content.Intent
import android.os.PowerManager
import android.v2board.app.bg.VPNService
import app.core.ServiceController
import app.core.ServiceStartJob
import app.model.Alert
import app.model.Status
import host.AppHost
import io.nekohasekai.sfa.aidl.IServiceCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** The VPN service, started from the page and stopped, reloaded, put to sleep and revoked by broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ServiceTest : IServiceCallback {
    private val activity = AppHost.start()
    private val events = ArrayList<String>()

    /**
     * .let { } turns the Boolean from add into Unit, matching the callback's return type.
     */
    override fun onServiceResetLogs(messages: List<String>) = events.add("reset $messages").let { }
    override fun onServiceWriteLog(message: String) = events.add(message).let { }
    override fun onServiceAlert(type: Int, message: String) = events.add("alert $type $message").let { }

    @After
    fun stop() {
        ServiceController.callbacks.unregister(this)
        ServiceController.boxService?.close()
        ServiceController.boxService = null
        ServiceController.status.publish(Status.Stopped)
    }

    /** Starts the service as Android does for the Intent the app started it with. */
    private fun startedService(): VPNService {
        // The Intent must target VPNService; startCommand(0, 1) delivers it as a first start, and
        // settle then lets the service's background start finish.
        val intent = shadowOf(activity.application).nextStartedService
        assertEquals(VPNService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(VPNService::class.java, intent).create().startCommand(0, 1).get().also { AppHost.settle() }
    }

    private fun running(config: String? = """{"a":1}"""): VPNService {
        ServiceController.callbacks.register(this)
        // A null config skips saving, so the start runs on whatever is stored; the config is
        // JSON-quoted because it travels as a string inside the data object.
        config?.let { AppHost.call(activity, "saveConfig", """{"data":${org.json.JSONObject.quote(it)}}""") }
        ShadowVpnService.setPrepareResult(null)
        AppHost.call(activity, "toggleVpn", "{}")
        return startedService()
    }

    @Test
    fun togglesTheVpnOnAfterConsentAndOff() {
        AppHost.call(activity, "saveConfig", """{"data":"{\"a\":1}"}""")
        // Before consent is granted, the toggle answers with a single empty string and starts no
        // service.
        assertEquals(listOf(""), AppHost.call(activity, "toggleVpn", "{}"))
        assertNull(shadowOf(activity.application).nextStartedService)
        val service = running()
        assertEquals(Status.Started, ServiceController.status.current())
        assertEquals("""{"a":1}""", ServiceController.boxService!!.options.toString())
        val page = activity.bridgeWebView().pageCalls
        // The page receives two "ing" status calls before Starting and Started, in that order.
        assertEquals(listOf("ing", "ing", "Starting", "Started"), page.filter { it.first == "statusJS" }.map { it.second })
        // A second toggle stops everything at once: status Stopped, engine cleared, receiver
        // unregistered and the service stopped by itself.
        AppHost.call(activity, "toggleVpn", "{}")
        assertEquals(Status.Stopped, ServiceController.status.current())
        assertNull(ServiceController.boxService)
        assertFalse(service.controller.receiverRegistered)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Closing the controller again after the stop must leave the status at Stopped.
        service.controller.close()
        AppHost.settle()
        assertEquals(Status.Stopped, ServiceController.status.current())
    }

    @Test
    fun reloadsAndSleepsWithTheDevice() {
        running()
        val engine = ServiceController.boxService!!
        // The reload broadcast replaces the engine: the old one stops running and a new running
        // one takes its place in ServiceController.
        activity.sendBroadcast(Intent("android.v2board.app.SERVICE_RELOAD").setPackage(activity.packageName))
        AppHost.settle()
        assertFalse(engine.running)
        val reloaded = ServiceController.boxService!!
        assertTrue(reloaded.running)
        val power = shadowOf(activity.getSystemService(PowerManager::class.java))
        // The idle state is set on PowerManager before each broadcast, and the engine's sleeping
        // flag follows it both ways.
        power.setIsDeviceIdleMode(true)
        activity.sendBroadcast(Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
        AppHost.settle()
        assertTrue(reloaded.sleeping)
        power.setIsDeviceIdleMode(false)
        activity.sendBroadcast(Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
        AppHost.settle()
        assertFalse(reloaded.sleeping)
    }

    @Test
    fun tellsTheAppItsLogsAndAlerts() {
        val service = running()
        // On start the service resets the logs with an empty list and writes one start line; a set
        // is compared because their order is not asserted.
        assertEquals(setOf("reset []", "[service] started v2board"), events.toSet())
        // Revocation sends the Revoked alert, shows a toast, stops the service and publishes
        // Stopped; a second revoke on the stopped service leaves the status at Stopped.
        service.onRevoke()
        AppHost.settle()
        assertEquals("alert ${Alert.Revoked.ordinal} VPN permission revoked", events.last())
        assertEquals("VPN permission revoked", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(Status.Stopped, ServiceController.status.current())
        service.onRevoke()
        AppHost.settle()
        assertEquals(Status.Stopped, ServiceController.status.current())
    }

    @Test
    fun aStartWithoutAValidConfigEndsInAnAlert() {
        // With no saved config the start ends in the EmptyConfiguration alert, and the service
        // stops itself.
        val service = running(null)
        assertEquals("alert ${Alert.EmptyConfiguration.ordinal} no saved config", events.last())
        assertTrue(shadowOf(service).isStoppedBySelf)
        // An unparsable config gives a StartService alert whose message is not checked, and it
        // leaves no engine and a Stopped status.
        running("not json")
        assertTrue(events.last().startsWith("alert ${Alert.StartService.ordinal} "))
        assertNull(ServiceController.boxService)
        assertEquals(Status.Stopped, ServiceController.status.current())
    }

    @Test
    fun startJobStartsTheConfiguredServiceInTheForeground() {
        // The job runs to completion on the test thread; its only effect checked here is a start
        // Intent for VPNService.
        support.Runner.runBlocking(ServiceStartJob(2, null))
        assertEquals(VPNService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
    }
}
