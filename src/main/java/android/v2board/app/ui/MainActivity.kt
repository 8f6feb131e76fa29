/*
 * A BridgeWebView loads the panel page, and each name in HANDLERS is bound to a JsBridgeHandler
 * carrying that name's index, so the page calls into the app by name. The inner Connection ties
 * the activity to the shared ServiceController state: it registers as a callback for logs and
 * alerts, and it adds an observer that forwards each published status to the page's statusJS
 * handler. onDestroy undoes the connection and the screen listener set up in onCreate.
 * toggleService starts the service through startupRouter when it is stopped; otherwise it asks the
 * service to close by broadcast.
 */
package android.v2board.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.v2board.app.R
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.bridge.JsBridgeHandler
import app.bridge.hideProgressLauncher
import app.bridge.startupRouter
import app.core.ScreenStateReceiver
import app.core.ServiceController
import app.model.Status
import com.smallbuer.jsbridge.core.BridgeWebView
import com.smallbuer.jsbridge.core.CallBackFunction
import handlers.MainScreenListener
import io.nekohasekai.sfa.aidl.IServiceCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows the panel page; the page drives the app through the handlers named in HANDLERS. */
class MainActivity : Activity() {
    lateinit var progressBar: ProgressBar
    private lateinit var webView: BridgeWebView
    val activityContext: Context get() = this
    val lazyScope = lazy { CoroutineScope(Dispatchers.IO) }
    @JvmField
    val serviceState = ServiceController.status

    @JvmField
    val connection = Connection()
    private val screenListener = MainScreenListener(this)
    val webChromeClient = WebChromeClient()
    val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String?) {
            lifecycleScope.launch { hideProgressLauncher(this@MainActivity) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        progressBar = findViewById<ProgressBar>(R.id.progress)
        webView = findViewById<BridgeWebView>(R.id.bridge)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        // action is the name's position in HANDLERS, so reordering the list changes which action
        // each page name reaches.
        HANDLERS.forEachIndexed { action, name -> webView.addHandlerLocal(name, JsBridgeHandler(this, action)) }
        // One ScreenStateReceiver is shared through its static instance; the first activity
        // creates it and later ones reuse it.
        val screen = ScreenStateReceiver.instance ?: ScreenStateReceiver(this).also { ScreenStateReceiver.instance = it }
        screen.addScreenListener(screenListener)
        // reconnect disconnects first, so repeated calls never leave the observer added twice.
        connection.reconnect()
        webView.loadUrl(getString(R.string.panel_url))
    }

    override fun onDestroy() {
        connection.disconnect()
        ScreenStateReceiver.instance?.removeScreenListener(screenListener)
        super.onDestroy()
    }

    fun bridgeWebView() = webView

    fun toggleService() {
        // Only Stopped starts the service; Starting, Started and Stopping all send the close
        // broadcast.
        if (serviceState.current() == Status.Stopped) {
            lifecycleScope.launch(Dispatchers.IO) { startupRouter(this@MainActivity) }
        } else {
            // setPackage keeps the broadcast inside this app, where ServiceController's receiver
            // is registered as not exported.
            sendBroadcast(Intent("android.v2board.app.SERVICE_CLOSE").setPackage(packageName))
        }
    }

    /** The activity's link to the service: its status goes to the page, its alerts to the user. */
    inner class Connection : IServiceCallback {
        /**
         * Held in one field so that remove in disconnect gets the same function instance that add
         * stored.
         */
        private val observer: (Any?) -> Any? = { show(it) }

        fun reconnect() {
            disconnect()
            ServiceController.callbacks.register(this)
            serviceState.observers.add(observer)
        }

        fun disconnect() {
            ServiceController.callbacks.unregister(this)
            serviceState.observers.remove(observer)
        }

        /**
         * Pushes the current status to the page without waiting for the next publish.
         */
        fun refresh() = show(serviceState.current())

        private fun show(status: Any?) = webView.callHandler("statusJS", status.toString(), CallBackFunction { })

        override fun onServiceResetLogs(messages: List<String>) {
            Log.i("service", "logs reset")
        }

        override fun onServiceWriteLog(message: String) {
            Log.i("service", message)
        }

        override fun onServiceAlert(type: Int, message: String) = Toast.makeText(this@MainActivity, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /** The page's names of the bridge actions, in action order; any later action opens a chat. */
        val HANDLERS = listOf("crispConfigure", "openWebView", "copyText", "openUrl", "saveConfig", "ping", "toggleVpn", "toast", "setTheme", "openChat")
    }
}
