// Stand-in for AgentWeb (not served): its builder chain ends in go(url), which puts a WebView into
// the given parent, hands it the clients and loads the url.
package com.just.agentweb

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class AgentWeb(val webView: WebView) {
    enum class SecurityType { STRICT_CHECK }

    class Builder(private val context: Context) {
        private lateinit var parent: ViewGroup
        private lateinit var layoutParams: ViewGroup.LayoutParams
        private var chromeClient: WebChromeClient? = null
        private var viewClient: WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun setWebChromeClient(client: WebChromeClient?) = apply { chromeClient = client }
        fun setWebViewClient(client: WebViewClient?) = apply { viewClient = client }
        /**
         * Ignored here. AgentWeb's draws a progress bar over the page.
         */
        fun useDefaultIndicator() = this
        fun setSecurityType(type: SecurityType) = this
        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays) = this
        fun interceptUnkownUrl() = this
        /**
         * Returns the builder here. In AgentWeb, createAgentWeb and ready give a PreAgentWeb,
         * whose go gives the AgentWeb.
         */
        fun createAgentWeb() = this
        fun ready() = this

        fun go(url: String): AgentWeb {
            val webView = WebView(context)
            chromeClient?.let { webView.webChromeClient = it }
            viewClient?.let { webView.webViewClient = it }
            parent.addView(webView, layoutParams)
            webView.loadUrl(url)
            return AgentWeb(webView)
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Builder(context)
    }
}

class DefaultWebClient {
    enum class OpenOtherPageWays { ASK }
}
