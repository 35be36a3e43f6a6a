/*
 * Binds the navigation header layout, a LinearLayout, to typed fields for the header itself, its
 * image and its text. bind treats the top view as the header and looks up the other two by id,
 * throwing with the first missing id's name.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class NavHeaderMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, so navHeader and getRoot() give back one view.
     */
    @NonNull
    public final LinearLayout navHeader;

    @NonNull
    public final ImageView navHeaderImageView;

    @NonNull
    public final TextView navHeaderTextView;

    private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navHeader,
            @NonNull ImageView navHeaderImageView, @NonNull TextView navHeaderTextView) {
        this.rootView = rootView;
        this.navHeader = navHeader;
        this.navHeaderImageView = navHeaderImageView;
        this.navHeaderTextView = navHeaderTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nav_header_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
                // The header is the top view itself, taken by cast instead of a lookup, because
                // findChildViewById searches only below rootView. This cast runs before any
                // lookup, so a top view that is not a LinearLayout throws ClassCastException
                // before any missing-view check.
                LinearLayout navHeader = (LinearLayout) rootView;
                int id;
// Only two ids are checked, image before text, so a missing nav_header_imageView is reported even
// if the text view is also absent.
missingId: {
            id = R.id.nav_header_imageView;
            ImageView navHeaderImageView = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderImageView == null) {
                break missingId;
            }

            id = R.id.nav_header_textView;
            TextView navHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (navHeaderTextView == null) {
                break missingId;
            }

            return new NavHeaderMainBinding((LinearLayout) rootView, navHeader, navHeaderImageView,
                    navHeaderTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
