/*
 * Builds a FrameLayout as the whole content view and has AgentWeb place its web view in it,
 * filling both directions, before loading the page.
 */
package android.v2board.app.ui

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb

/** Shows the page of the Intent's "url" extra. */
class AgentWebActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = FrameLayout(this)
        setContentView(parent)
        // Without the "url" extra, !! throws NullPointerException during onCreate.
        AgentWeb.with(this)
            .setAgentWebParent(parent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .createAgentWeb()
            .ready()
            .go(intent.getStringExtra("url")!!)
    }
}
