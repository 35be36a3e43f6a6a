package com.evdadex.share.views;

import android.content.Context;
import android.util.AttributeSet;

/** A round image view: the circleimageview library's. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
