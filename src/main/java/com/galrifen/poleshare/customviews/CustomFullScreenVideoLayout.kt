/*
 * Extends `a` by overriding a(). After the base a() runs, it inflates a layout and adds it as a
 * child at full width, anchored to the bottom. The inflated root is kept in videoRootLayout.
 */
package com.galrifen.poleshare.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import b.i.b.a.a.a
import com.galrifen.poleshare.R

class CustomFullScreenVideoLayout: a {
    /**
     * Null until a() has run.
     */
    var videoRootLayout: RelativeLayout? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * Calls super.a() first, so the base behaviour runs before the extra layout is added.
     */
    override fun a() {
        super.a()
        val inflater: LayoutInflater = (a_4.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        // Inflating with a null parent drops the layout's own root params, which is why the params
        // are set by hand below.
        videoRootLayout = inflater.inflate(R.layout.activity_custom_full_screen_video_layout, null) as RelativeLayout
        val rl = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        videoRootLayout!!.setLayoutParams(rl)
        addView(videoRootLayout)
    }
}
