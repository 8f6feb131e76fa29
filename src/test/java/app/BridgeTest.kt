/*
 * Robolectric tests that call each bridge handler by name through AppHost.call and check what it
 * leaves behind: started intents, the clipboard, files and profiles, toasts, window colors,
 * preferences and dialogs. call returns the handler's answers as a list of strings, so a handler
 * that answers once with true yields listOf("true"). JUnit creates a new test instance for every
 * test, so each test gets its own freshly started activity.
 */
package app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.v2board.app.R
import android.v2board.app.ui.AgentWebActivity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import database.ProfileManager
import database.ProfileType
import host.AppHost
import im.crisp.client.ChatActivity
import im.crisp.client.Crisp
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The page's calls through the bridge, as the page makes them. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {
    private val activity = AppHost.start()
    private fun call(name: String, data: String?) = AppHost.call(activity, name, data)

    @Test
    fun startsWithThePanelPageAndHidesProgressAfterLoading() {
        val bridge = activity.bridgeWebView()
        // The sets compare equal only if no handler is missing and none is extra.
        assertEquals(setOf("crispConfigure", "openWebView", "copyText", "openUrl", "saveConfig", "ping", "toggleVpn", "toast", "setTheme", "openChat"), bridge.handlers.keys)
        assertEquals("https://panel.example/", shadowOf(bridge).lastLoadedUrl)
        activity.webViewClient.onPageStarted(bridge, "https://panel.example/", null)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        activity.webViewClient.onPageFinished(bridge, "https://panel.example/")
        // The check comes after the main looper has idled for five seconds, which leaves room for
        // a hide that is posted or delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun configuresCrispOnlyWithAnId() {
        // websiteId is reached through the class, so it is cleared first to keep another test's
        // value out; an empty id must then leave it null.
        Crisp.websiteId = null
        call("crispConfigure", """{"id":""}""")
        assertNull(Crisp.websiteId)
        call("crispConfigure", """{"id":"site-1"}""")
        assertEquals("site-1", Crisp.websiteId)
    }

    @Test
    fun opensAPageInAgentWeb() {
        assertEquals(listOf("true"), call("openWebView", """{"url":"https://example.com/plans"}"""))
        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(AgentWebActivity::class.java, intent).setup().get()
        // The WebView sits two FrameLayouts below the content view, as the first child of the
        // content view's first child.
        val webView = (page.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as FrameLayout).getChildAt(0) as WebView
        assertEquals("https://example.com/plans", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun copiesToTheClipboardAndOpensUrls() {
        assertEquals(listOf("true"), call("copyText", """{"text":"vmess://x"}"""))
        assertEquals("vmess://x", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(listOf("true"), call("openUrl", """{"url":"https://example.com/help"}"""))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/help", intent.dataString)
    }

    @Test
    fun savesTheConfigAsTheFirstProfileOnlyOnce() {
        // After two saves the file holds only the second data, and the profile list still has
        // exactly one profile, created with order 1, type Local and the file's path.
        call("saveConfig", """{"data":"{\"a\":1}"}""")
        call("saveConfig", """{"data":"{\"a\":2}"}""")
        val file = File(activity.filesDir, "configs/config.json")
        assertEquals("""{"a":2}""", file.readText())
        val profile = runBlocking { ProfileManager.list() }.single()
        assertEquals(listOf("v2board", 1L, ProfileType.Local, file.path), listOf(profile.name, profile.order, profile.content.type, profile.content.path))
    }

    @Test
    fun latencyTestGivesTheConnectTimeOrMinusOne() {
        // ServerSocket(0) takes a free port. While it listens, the answer is a connect time in
        // milliseconds; once use has closed it, the same port refuses the connection and the
        // answer is -1.
        val port = ServerSocket(0).use { server ->
            val time = call("ping", """{"server":"localhost","port":${server.localPort}}""").single().toLong()
            assertTrue(time in 0..3000)
            server.localPort
        }
        assertEquals(listOf("-1"), call("ping", """{"server":"localhost","port":$port}"""))
    }

    @Test
    fun toastsAndSetsTheTheme() {
        // toast takes its raw data as the message, not as JSON.
        call("toast", "hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        call("setTheme", """{"theme":"#336699"}""")
        // 0xFF336699 is a Long literal; toInt keeps its bits and gives the negative int that an
        // opaque ARGB color has.
        assertEquals(0xFF336699.toInt(), activity.window.statusBarColor)
        assertEquals(0xFF336699.toInt(), activity.window.navigationBarColor)
        assertEquals("#336699", activity.getSharedPreferences("APP_THEME_DATA", Context.MODE_PRIVATE).getString("APP_THEME", null))
        // A color that cannot be parsed changes neither the bars nor the stored theme.
        call("setTheme", """{"theme":"blueish"}""")
        assertEquals(0xFF336699.toInt(), activity.window.statusBarColor)
        assertEquals("#336699", activity.getSharedPreferences("APP_THEME_DATA", Context.MODE_PRIVATE).getString("APP_THEME", null))
    }

    @Test
    fun opensTheChat() {
        // Type crisp starts the chat activity. Type web with an empty url only shows a toast, and
        // with a url it opens a bottom sheet.
        call("openChat", """{"type":"crisp","url":""}""")
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        call("openChat", """{"type":"web","url":""}""")
        assertEquals("URL IS NULL", ShadowToast.getTextOfLatestToast())
        call("openChat", """{"type":"web","url":"https://example.com/chat"}""")
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The sheet's children, in order: the WebView, the close button with the blue background,
        // and the progress bar.
        val sheet = dialog.findViewById<FrameLayout>(R.id.webview)
        assertEquals("https://example.com/chat", shadowOf(sheet.getChildAt(0) as WebView).lastLoadedUrl)
        val close = sheet.getChildAt(1) as ImageView
        assertEquals(activity.getColor(R.color.blue), (close.background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(sheet.getChildAt(2) is ProgressBar)
        // Clicking close dismisses the dialog.
        close.performClick()
        assertTrue(!dialog.isShowing)
    }
}
