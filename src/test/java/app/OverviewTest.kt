/*
 * Drives the overview screen and a few helper entry points under Robolectric, and checks each
 * visible change or return value after a status is published or a helper is invoked. Status
 * changes reach the fragment through ServiceController.status, and AppHost.settle lets the main
 * looper deliver them before each check. ServiceController.boxService and the published status are
 * statics shared by every test, so the @After method puts both back to a stopped state.
 * ServiceAction and LogAction are built with an integer second argument that differs per use, and
 * each test pins down only the behaviour it asserts for that value.
 */
package app

import android.os.Looper
import android.v2board.app.R
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import app.core.EnginePlatform
import app.core.LogAction
import app.core.ServiceAction
import app.core.ServiceController
import app.model.Status
import app.ui.OverviewFragment
import host.AppHost
import io.nekohasekai.libbox.BoxService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The overview's status panel, and the navigation, delay, mutex and line helpers. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    /**
     * Clearing the engine and publishing Stopped keeps one test's running state from leaking into
     * the next, since both live in the shared ServiceController.
     */
    @After
    fun stop() {
        ServiceController.boxService = null
        ServiceController.status.publish(Status.Stopped)
    }

    @Test
    fun statusPanelFollowsTheServiceAndItsButtonTogglesIt() {
        val activity = AppHost.start()
        val fragment = activity.fragmentManager.findFragmentById(R.id.overview) as OverviewFragment
        val binding = fragment.binding!!
        // Before any status arrives, only the start button is visible: the status container, mode
        // card and system proxy card are all hidden, in the same order as the views listed.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), listOf(binding.statusContainer, binding.clashModeCard, binding.systemProxyCard, binding.fab).map { it.visibility })
        assertEquals(R.drawable.ic_play_arrow_24, shadowOf(binding.fab.drawable).createdFromResId)
        // While starting, the status area shows and the button is hidden; settle gives the
        // published change time to reach the fragment on the main looper.
        ServiceController.status.publish(Status.Starting)
        AppHost.settle(100)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.statusContainer.visibility, binding.fab.visibility))
        // The engine is built from a config whose clash_api default_mode is "rule" and is marked
        // running, so the Started view can read the mode from it; the card check below expects
        // exactly that string.
        ServiceController.boxService = BoxService("""{"experimental":{"clash_api":{"default_mode":"rule"}}}""", EnginePlatform()).apply { running = true }
        ServiceController.status.publish(Status.Started)
        AppHost.settle(100)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), listOf(binding.fab, binding.clashModeCard, binding.systemProxyCard).map { it.visibility })
        assertEquals("rule", binding.clashModeCard.text)
        assertEquals(R.drawable.ic_stop_24, shadowOf(binding.fab.drawable).createdFromResId)
        // Given null, the action puts the panel back to its idle look, with the status hidden and
        // the button shown, without any status being published.
        ServiceAction(binding, 1, fragment).invoke(null)
        assertEquals(View.GONE, binding.statusContainer.visibility)
        assertEquals(View.VISIBLE, binding.fab.visibility)
        // With the fragment's binding cleared, a Started update must leave the view alone; the
        // mode card is hidden first, so any write to it would turn it VISIBLE and fail the check.
        binding.clashModeCard.visibility = View.GONE
        fragment.binding = null
        ServiceAction(binding, 1, fragment).invoke(Status.Started)
        AppHost.settle(100)
        assertEquals(View.GONE, binding.clashModeCard.visibility)
        // After stopping, a null prepare result means VPN consent is already there, so the tap
        // starts VPNService directly instead of a consent activity.
        ServiceController.status.publish(Status.Stopped)
        ShadowVpnService.setPrepareResult(null)
        binding.fab.performClick()
        AppHost.settle()
        assertEquals(android.v2board.app.bg.VPNService::class.java.name, shadowOf(activity.application).nextStartedService.component!!.className)
    }

    @Test
    fun navigationPopsToTheStartUnlessAlreadyInTheHierarchy() {
        // The graph is root with two children, home (its start destination, id 2) and the settings
        // graph; the current destination, id 4, sits inside settings.
        val root = NavGraph(1)
        val home = NavDestination(2).apply { parent = root }
        root.startDestination = home
        val settings = NavGraph(3).apply { parent = root }
        val controller = NavController().apply { graph = root; currentDestination = NavDestination(4).apply { parent = settings } }
        val options = NavOptionsBuilder()
        // While the current destination is under settings, only fade enter and exit animations are
        // set; the pop animations and popUpTo stay at -1.
        ServiceAction(settings, 2, controller).invoke(options)
        with(options.builder) { assertEquals(listOf(android.R.anim.fade_in, android.R.anim.fade_out, -1, -1, -1), listOf(enterAnim, exitAnim, popEnterAnim, popExitAnim, options.popUpToId)) }
        // Now the current destination is under another graph, so the options pop up to the root's
        // start destination, id 2, and save state.
        controller.currentDestination = NavDestination(6).apply { parent = NavGraph(5).apply { parent = root } }
        ServiceAction(settings, 2, controller).invoke(options)
        assertEquals(2, options.popUpToId)
        assertTrue(options.saveState)
    }

    @Test
    fun aCancelledDelayLeavesTheMainHandlerAndAReleasedMutexIsFree() {
        var fired = false
        // The one-second delay is launched in a scope built on w8.g0_2.c; idling the main looper
        // shows a pending callback until the job is cancelled, after which nothing is left and the
        // body never ran.
        val job = CoroutineScope(w8.g0_2.c).launch { delay(1000); fired = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(w8.g0_2.c.f.hasMessagesOrCallbacks())
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(w8.g0_2.c.f.hasMessagesOrCallbacks())
        assertFalse(fired)
        // The mutex is locked with the owner "owner", and the action given that same owner must
        // leave it unlocked.
        val mutex = Mutex()
        runBlocking { mutex.lock("owner") }
        ServiceAction(mutex, 6, "owner").invoke(null)
        assertFalse(mutex.isLocked)
    }

    @Test
    fun lineHelpersMatchAndPrefix() {
        // With 1 the helper gives true for "vpn" and false for "proxy"; with 2 it gives true for a
        // pair whose first item is "vpn"; with 4 it prefixes, so "ok" becomes "[x] ok".
        assertEquals(listOf(true, false), listOf("vpn", "proxy").map { LogAction("vpn", 1).invoke(it) })
        assertEquals(true, LogAction("vpn", 2).invoke(Pair("vpn", 1)))
        assertEquals("[x] ok", LogAction("[x] ", 4).invoke("ok"))
    }
}
