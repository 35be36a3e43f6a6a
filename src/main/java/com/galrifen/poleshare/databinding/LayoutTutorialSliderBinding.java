/*
 * Binds the tutorial slider layout, rooted at a RelativeLayout, to five typed fields: two
 * LinearLayouts, a ScrollingPagerIndicator, a TextView and a ViewPager. Both inflate overloads end
 * in bind. bind looks the five views up by id in order and throws with the name of the first one
 * missing, so a returned binding holds all five non-null.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galrifen.poleshare.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class LayoutTutorialSliderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adsbanner;

    @NonNull
    public final LinearLayout adsholder;

    /**
     * The view with id indicator must be a ScrollingPagerIndicator or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ScrollingPagerIndicator indicator;

    @NonNull
    public final TextView txtNext;

    @NonNull
    public final ViewPager viewPager;

    private LayoutTutorialSliderBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
            @NonNull ScrollingPagerIndicator indicator, @NonNull TextView txtNext,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adsbanner = adsbanner;
        this.adsholder = adsholder;
        this.indicator = indicator;
        this.txtNext = txtNext;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTutorialSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTutorialSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's top view rather than
        // parent, and bind needs that view as its search root.
        View root = inflater.inflate(R.layout.layout_tutorial_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTutorialSliderBinding bind(@NonNull View rootView) {
                int id;
// id keeps the last attempted id, so when a break leaves this block, the code after it can name
// exactly that view.
missingId: {
            id = R.id.adsbanner;
            LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
            if (adsbanner == null) {
                break missingId;
            }

            id = R.id.adsholder;
            LinearLayout adsholder = ViewBindings.findChildViewById(rootView, id);
            if (adsholder == null) {
                break missingId;
            }

            id = R.id.indicator;
            ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.txt_next;
            TextView txtNext = ViewBindings.findChildViewById(rootView, id);
            if (txtNext == null) {
                break missingId;
            }

            // Checked last, so a missing viewPager is reported only when adsbanner, adsholder,
            // indicator and txt_next all exist.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all five lookups succeed.
            return new LayoutTutorialSliderBinding((RelativeLayout) rootView, adsbanner, adsholder,
                    indicator, txtNext, viewPager);
        }
        // Reaching this line means a break occurred; getResourceName expands id to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
