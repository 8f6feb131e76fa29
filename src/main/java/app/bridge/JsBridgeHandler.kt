/*
 * Serves calls from the web page through the JS bridge, where the action number fixed at
 * construction selects one behaviour. Each branch parses the JSON payload and acts on the host
 * MainActivity: Crisp setup, opening pages, the clipboard, saving the config through
 * configFileWriter, latency tests through latencyTestCoroutine, service toggling, toasts, theme
 * colours and a chat sheet. Results go back through the optional callback, mostly as "true". The
 * colour that action 8 saves in APP_THEME_DATA later tints the chat sheet's close button and
 * progress bar.
 */
package app.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.v2board.app.R
import android.v2board.app.ui.AgentWebActivity
import android.v2board.app.ui.MainActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.smallbuer.jsbridge.core.BridgeHandler
import com.smallbuer.jsbridge.core.CallBackFunction
import im.crisp.client.ChatActivity
import im.crisp.client.Crisp
import java.io.File
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.SocketRegistry
import org.json.JSONObject

/**
 * Actions 0 to 8 have their own branches, and any other value opens chat.
 */
class JsBridgeHandler(val activity: MainActivity,val action: Int) : BridgeHandler(){
    override fun handler(context: Context?, data: String?, callBackFunction: CallBackFunction?){
        when(action){
            0 -> {//CRISP CONFIGURE
                if(data != null){
                    // JSONObject throws on malformed text, and getString throws when a key is
                    // absent. In that case, here and in the other branches, the call ends with an
                    // exception and no callback.
                    val jsonData = JSONObject(data)
                    val id = jsonData.getString("id")
                    Log.i("AppsConnect_TEST","CrispID:" + id)
                    if (id != null && id != ""){
                        // Crisp is configured only for a non-empty id. No callback is sent for
                        // this action.
                        Crisp.configure(activity.activityContext, id)
                    }
                }
            }
            1 -> {//START WEBVIEW ACTIVITY
                if(data != null){
                    val jsonData = JSONObject(data)
                    var url = jsonData.getString("url")
                    // The page address reaches AgentWebActivity as the "url" extra.
                    val intent = Intent(activity.activityContext, AgentWebActivity::class.java).putExtra("url", url)
                    Log.i("AppsConnect_TEST","url:" + url)
                    activity.startActivity(intent)
                    callBackFunction?.onCallBack("true")
                }
            }
            2 -> {//CLIPBOARD
                if(data != null){
                    val jsonData = JSONObject(data)
                    val text = jsonData.getString("text")
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                    // The clip label is "text". The copied string is the payload's "text" field.
                    val clip = ClipData.newPlainText("text", text);
                    clipboard.setPrimaryClip(clip)
                    callBackFunction?.onCallBack("true")
                }
            }
            3 -> {
                if(data != null){//URL
                    val jsonData = JSONObject(data)
                    val urlStr = jsonData.getString("url")
                    val uri = Uri.parse(urlStr)
                    // ACTION_VIEW lets the system pick an app, such as a browser, for the URI.
                    val intent = Intent(Intent.ACTION_VIEW,uri)
                    activity.startActivity(intent)
                    callBackFunction?.onCallBack("true")
                }
            }
            4 -> {
                Log.i("AppsConnect_TEST","write Config")
                if(data != null){//保存Profiles Data
                    val prompt = "v2board"
                    // The config ends up at filesDir/configs/config.json. mkdirs creates the
                    // folder when it is missing and does nothing harmful when it exists.
                    val outFolder= File(activity.filesDir, "configs")
                    outFolder.mkdirs()
                    val f = File(outFolder,"config.json")

                    val jsonData = JSONObject(data)
                    val data1 = jsonData.getString("data")

                    // The write runs on the IO dispatcher in the activity's lifecycle scope, so it
                    // is cancelled with the activity. The log below can run before the write
                    // finishes, and this action sends no callback.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        configFileWriter(f, data1, prompt)
                    }

                    Log.i("AppsConnect_TEST",data1.toString())
                }
            }
            5 -> {//延迟测试 PING
                if(data != null){
                    val jsonData = JSONObject(data)
                    val server = jsonData.getString("server")
                    val port = jsonData.getInt("port")
                    Log.i("AppsConnect_TEST","" + jsonData)
                    // Cancelling the children of lazyScope's Job stops earlier latency tests. The
                    // newest request then owns the result.
                    val job = activity.lazyScope.value.coroutineContext[Job]
                    job?.let {
                        job.children.forEach {
                            it.cancel()
                        }
                    }
                    // Cancelling does not interrupt a blocking socket connect. Closing every
                    // registered socket makes an older test's pending connect fail at once. The
                    // same lock guards the removals in latencyTestCoroutine.
                    synchronized(SocketRegistry) {
                        SocketRegistry.sockets.apply {
                            // The sockets are copied into an array before closing, so the set is
                            // not modified while it is iterated. clear then drops them all.
                            filterNotNull().toTypedArray().forEach { s: Socket ->
                                s.close()
                            }
                            clear()
                        }
                    }
                    server?.let {
                        // The new test runs in lazyScope. This ties it to the cancellation above
                        // when the next request arrives.
                        activity.lazyScope.value.launch {
                            latencyTestCoroutine(it, port, callBackFunction)
                        }
                    }
                }
            }
            6 -> {
                if(data != null){
                    // The page is told "ing" before the service is toggled, and the callback
                    // itself returns an empty string.
                    activity.bridgeWebView().callHandler("statusJS", "ing", CallBackFunction { })
                    activity.toggleService();
                    callBackFunction?.onCallBack("")
                }
            }
            7 -> {
                // The toast shows the raw payload text, not parsed JSON.
                Toast.makeText(activity,data,Toast.LENGTH_SHORT).show();
            }
            8 -> {
                val jsonData = JSONObject(data)
                val theme = jsonData.getString("theme")
                Log.i("AppsConnect_TEST","Theme:" + theme)
                // The theme is kept only when Color.parseColor accepts it, for example
                // "#FF6200EE". An empty or unparsable value changes nothing.
                if (theme != null && theme != "" && runCatching { Color.parseColor(theme) }.isSuccess){
                    // 保存
                    val sharedPref = activity.getSharedPreferences("APP_THEME_DATA", Context.MODE_PRIVATE)
                    with (sharedPref.edit()) {
                        // The chat sheet reads back the stored APP_THEME, and apply writes it
                        // asynchronously.
                        putString("APP_THEME", theme)
                        apply() // 提交更改
                    }
                    // 设置状态栏颜色
                    activity.window.statusBarColor = Color.parseColor(theme)
                    // 设置导航栏颜色
                    activity.window.navigationBarColor = Color.parseColor(theme)
                }
            }
            else -> {//Open Chat
                if(data != null){
                    val jsonData = JSONObject(data)
                    val type = jsonData.getString("type")
                    val url = jsonData.getString("url")

                    // For type "crisp" the url is ignored, but it must still be present because
                    // getString above throws without it.
                    if (type == "crisp"){
                        activity.startActivity(Intent(activity.activityContext, ChatActivity::class.java))
                    }else if(url == ""){
                        Toast.makeText(activity, "URL IS NULL", Toast.LENGTH_SHORT).show();
                    }else{
                        // The other types show a bottom sheet that hosts a web view loading the
                        // url.
                        val dialog = BottomSheetDialog(activity.activityContext, 0)

                        val view = activity.layoutInflater.inflate(R.layout.activity_chat, null)
                        // 设置背景和交互逻辑

                        val sharedPref = activity.getSharedPreferences("APP_THEME_DATA", Context.MODE_PRIVATE)
                        // An empty stored theme falls back to R.color.blue for the close button
                        // and the progress bar.
                        val theme = sharedPref.getString("APP_THEME", "")

                        val closeButton = ImageView(activity.activityContext).apply {
                            setImageResource(R.drawable.ic_close)
                            setBackgroundColor(
                                if (theme == "") activity.getResources().getColor(R.color.blue)
                                else Color.parseColor(theme)
                            )

                            // The oval outline and clipToOutline draw the square ImageView as a
                            // circle.
                            setOutlineProvider(object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setOval(0, 0, view.getWidth(), view.getHeight())
                                }

                            })
                            clipToOutline = true
                        }

                        // 30 dp is converted with the screen density. At density 2.0 this gives 60
                        // px. The 50 margins below are raw pixels, not dp.
                        val diameter = (30 * activity.resources.displayMetrics.density).toInt() // 将30dp转换为像素
                        val layoutParams = FrameLayout.LayoutParams(diameter, diameter).apply {
                            gravity = Gravity.TOP or Gravity.END
                            rightMargin = 50
                            topMargin = 50
                        }

                        val maxheight = activity.resources.displayMetrics.heightPixels
                        // Setting peek height to the full screen height, expanded state and
                        // skipCollapsed opens the sheet at full height. The sheet then never rests
                        // half open.
                        dialog.behavior.peekHeight = maxheight
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        dialog.behavior.skipCollapsed = true

                        val webview_layout = view.findViewById<FrameLayout>(R.id.webview)

                        closeButton.setOnClickListener {
                            dialog.dismiss()
                        }

                        // AgentWeb attaches its web view inside webview_layout and reuses the
                        // activity's chrome and web clients. STRICT_CHECK and ASK govern how other
                        // pages may be opened.
                        val agentWeb = AgentWeb.with(activity.activityContext)
                            .setAgentWebParent(webview_layout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                            .useDefaultIndicator()
                            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                            .setWebChromeClient(activity.webChromeClient)
                            .setWebViewClient(activity.webViewClient)
                            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                            .interceptUnkownUrl()
                            .createAgentWeb()
                            .ready()
                            .go(url)

                        // The button is added after AgentWeb's view, and a FrameLayout draws later
                        // children on top, so the button stays visible over the page.
                        webview_layout.addView(closeButton, layoutParams)//按键

                        // This replaces the activity's progressBar field with a bar for this
                        // sheet. hideProgressAfterDelay then acts on this newest bar.
                        activity.progressBar = ProgressBar(context);
                        val layoutParams_pro = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        };
                        activity.progressBar.layoutParams = layoutParams_pro
                        if(theme == ""){
                            activity.progressBar.getIndeterminateDrawable().setColorFilter(
                                activity.getResources().getColor(R.color.blue),
                                PorterDuff.Mode.SRC_IN
                            )
                        }else{
                            activity.progressBar.getIndeterminateDrawable().setColorFilter(
                                Color.parseColor(theme),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        // The bar starts hidden.
                        activity.progressBar.visibility = ProgressBar.GONE
                        webview_layout.addView(activity.progressBar);

                        // Back presses and touches outside the sheet do not dismiss it. Only the
                        // close button does.
                        dialog.setCancelable(false);
                        dialog.setContentView(view)
                        dialog.show()

                    }

                }
            }
        }
    }
}
