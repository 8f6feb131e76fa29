// Stand-in for the jsbridge library (not served): a WebView whose page calls named native handlers
// and whose native side calls the page's handlers. No JS engine runs here: callFromPage is the call
// the page's script would make, and the calls to the page are kept in pageCalls.
package com.smallbuer.jsbridge.core

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

fun interface CallBackFunction {
    fun onCallBack(data: String)
}

abstract class BridgeHandler {
    abstract fun handler(context: Context?, data: String?, callBackFunction: CallBackFunction?)
}

class BridgeWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    val handlers = HashMap<String, BridgeHandler>()
    val pageCalls = ArrayList<Pair<String, String>>()

    fun addHandlerLocal(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    fun callHandler(name: String, data: String, callback: CallBackFunction) {
        pageCalls.add(name to data)
    }

    fun callFromPage(name: String, data: String?, callback: CallBackFunction) {
        handlers.getValue(name).handler(context, data, callback)
    }
}
