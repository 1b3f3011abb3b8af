// Stand-in for the outside base library's floating icon: a round placeholder that shows its text.
package com.appmysite.baselibrary.floatingIcon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

class AMSFloatingView(context: Context) : TextView(context) {
    init {
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.rgb(0, 90, 160)) }
        setTextColor(Color.WHITE)
        setPadding(40, 40, 40, 40)
    }
}
