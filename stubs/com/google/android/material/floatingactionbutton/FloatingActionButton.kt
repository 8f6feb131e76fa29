// Stand-in for Material's FloatingActionButton (served only as an AAR): hide and show.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

class FloatingActionButton(context: Context, attrs: AttributeSet? = null) : ImageButton(context, attrs) {
    fun hide() {
        // No animation here. Material's hide animates the button out.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
