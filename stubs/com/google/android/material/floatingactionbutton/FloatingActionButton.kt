// Stand-in for Material's FloatingActionButton (served only as an AAR): d hides it, f shows it.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

class FloatingActionButton(context: Context, attrs: AttributeSet? = null) : ImageButton(context, attrs) {
    fun d(fromUser: Boolean) {
        visibility = View.GONE
    }

    fun f(fromUser: Boolean) {
        visibility = View.VISIBLE
    }
}
