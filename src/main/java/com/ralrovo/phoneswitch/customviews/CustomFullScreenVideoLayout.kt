/*
 * Adds a custom control bar to the library's fullscreen video view. The overridden init runs the
 * base setup first. It then inflates the controls layout without a parent and pins it across the
 * bottom edge before adding it as a child.
 */
package com.ralrovo.phoneswitch.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.rtoshiro.view.video.FullscreenVideoView
import com.galrifen.poleshare.R

public class CustomFullScreenVideoLayout : FullscreenVideoView {
    private var videoControlsView: RelativeLayout? = null

    /**
     * Each constructor only passes its arguments on to the superclass, so views built from code
     * and from XML are set up the same way.
     */
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun init() {
        super.init()
        val inflater: LayoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Inflating with a null root drops the layout's own root layout attributes, which is why
        // the params are set by hand below.
        videoControlsView = inflater.inflate(
            R.layout.activity_custom_full_screen_video_layout,
            null
        ) as RelativeLayout
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        // The bar fills the full width, is as tall as its content and sits on the bottom edge over
        // the video.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        videoControlsView!!.setLayoutParams(params)
        this.addView(videoControlsView)
    }

}
