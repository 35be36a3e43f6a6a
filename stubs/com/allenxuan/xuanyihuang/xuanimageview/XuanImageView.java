package com.allenxuan.xuanyihuang.xuanimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Replacement for the zoomable image view: a plain ImageView. The app only sets the double-tap
 * zoom delay, which is kept; no zoom gesture is handled.
 */
public class XuanImageView extends AppCompatImageView {

    private int doubleTapScaleRunnableDelay;

    public XuanImageView(Context context) {
        super(context);
    }

    public XuanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoubleTapScaleRunnableDelay(int delay) {
        doubleTapScaleRunnableDelay = delay;
    }
}
