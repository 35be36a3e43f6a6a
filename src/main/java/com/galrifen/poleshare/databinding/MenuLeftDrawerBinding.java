/*
 * Binds the left drawer menu layout, whose top view is a NestedScrollView, to five typed fields: a
 * card, a list, a profile image, the install text and a plain view. bind finds each by id in a
 * fixed order and throws naming the first missing one. Both inflate overloads end in bind, so
 * every returned binding has all five set.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;
import com.evdadex.share.views.CircleImageView;

public final class MenuLeftDrawerBinding implements ViewBinding {
    /**
     * Kept with its NestedScrollView type so getRoot can return that type, narrowing ViewBinding's
     * View return.
     */
    private final NestedScrollView rootView;

    @NonNull
    public final CardView cvPoleShare;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed CircleImageView, so the profile_img view must be of that class for the cast in bind to
     * pass.
     */
    @NonNull
    public final CircleImageView profileImg;

    @NonNull
    public final TextView txtPoleshareInstall;

    /**
     * Plain View type: the lookup of id view succeeds for any widget.
     */
    @NonNull
    public final View view;

    private MenuLeftDrawerBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView cvPoleShare, @NonNull RecyclerView list,
            @NonNull CircleImageView profileImg, @NonNull TextView txtPoleshareInstall,
            @NonNull View view) {
        this.rootView = rootView;
        this.cvPoleShare = cvPoleShare;
        this.list = list;
        this.profileImg = profileImg;
        this.txtPoleshareInstall = txtPoleshareInstall;
        this.view = view;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the returned view is the layout's NestedScrollView top view, which
        // bind casts; a non-null parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.menu_left_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuLeftDrawerBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            id = R.id.cv_pole_share;
            CardView cvPoleShare = ViewBindings.findChildViewById(rootView, id);
            if (cvPoleShare == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.profile_img;
            CircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
            if (profileImg == null) {
                break missingId;
            }

            id = R.id.txt_poleshare_install;
            TextView txtPoleshareInstall = ViewBindings.findChildViewById(rootView, id);
            if (txtPoleshareInstall == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The top view is cast to NestedScrollView only after all five children are found; a
            // top view of another type throws ClassCastException.
            return new MenuLeftDrawerBinding((NestedScrollView) rootView, cvPoleShare, list,
                    profileImg, txtPoleshareInstall, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
