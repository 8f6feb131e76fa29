// Stand-in for the Crisp chat SDK (not served): it keeps the configured website id, and its chat
// screen is a plain activity.
package im.crisp.client

import android.app.Activity
import android.content.Context

object Crisp {
    @JvmStatic
    var websiteId: String? = null

    @JvmStatic
    fun configure(context: Context, websiteId: String) {
        this.websiteId = websiteId
    }
}

class ChatActivity : Activity()
