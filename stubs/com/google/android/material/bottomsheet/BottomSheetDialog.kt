// Stand-in for Material's bottom sheet (served only as an AAR): a dialog whose behavior's peek height
// sizes the sheet when it is shown expanded.
package com.google.android.material.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

class BottomSheetDialog(context: Context, theme: Int) : Dialog(context, theme) {
    val behavior = BottomSheetBehavior()

    override fun show() {
        super.show()
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, behavior.peekHeight)
        }
    }
}

class BottomSheetBehavior {
    /**
     * Starts at 0. Material's starts at PEEK_HEIGHT_AUTO, which is -1.
     */
    var peekHeight = 0
    var state = STATE_COLLAPSED
    var skipCollapsed = false

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
    }
}
