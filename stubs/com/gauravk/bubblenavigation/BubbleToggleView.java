package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Replacement for the bubble navigation item: a RelativeLayout holding the item's views; the
 * navigation marks the active item as selected (its children follow the selected state).
 */
public class BubbleToggleView extends RelativeLayout {

    public BubbleToggleView(Context context) {
        super(context);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
