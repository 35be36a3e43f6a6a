/*
 * Wires the img_back view of a ShowReceivedFileActivity so that a click finishes the activity.
 * unbind may run once: it drops the activity reference and removes the listener.
 */
package com.galrifen.poleshare.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import com.galrifen.poleshare.R;

import l.b.b_2;
import l.b.c_2;

public final class ShowReceivedFileActivity_ViewBinding implements Unbinder {

    public ShowReceivedFileActivity target;
    public View imgBackView;

    public ShowReceivedFileActivity_ViewBinding(ShowReceivedFileActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up by id inside source, not in the activity.
        view = c_2.a(source, R.id.img_back, "method 'onBackClicked'");
        imgBackView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            imgBackView.setOnClickListener(null);
            imgBackView = null;
        }
    }
}
