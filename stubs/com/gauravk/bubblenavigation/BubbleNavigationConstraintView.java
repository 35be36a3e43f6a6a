package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the bubble navigation bar: a ConstraintLayout whose BubbleToggleView children
 * are the items, in child order. Tapping an item makes it the only selected one and tells the
 * listener its position.
 */
public class BubbleNavigationConstraintView extends ConstraintLayout {

    public interface NavigationChangeListener {
        void onNavigationChanged(View view, int position);
    }

    private NavigationChangeListener listener;
    private int currentActiveItem = 0;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<BubbleToggleView> items = items();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // A tap only flips the selected state and calls the listener; the library's
            // BubbleToggleView also animates its bubble, which this stub does not.
            items.get(i).setOnClickListener(v -> {
                setCurrentActiveItem(position);
                if (listener != null) listener.onNavigationChanged(v, position);
            });
        }
        setCurrentActiveItem(currentActiveItem);
    }

    public void setNavigationChangeListener(NavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        currentActiveItem = position;
        List<BubbleToggleView> items = items();
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == position);
    }

    private List<BubbleToggleView> items() {
        List<BubbleToggleView> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleToggleView) items.add((BubbleToggleView) getChildAt(i));
        }
        return items;
    }
}
