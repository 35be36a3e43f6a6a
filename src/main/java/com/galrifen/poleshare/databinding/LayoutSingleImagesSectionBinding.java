/*
 * Binds the single-images section layout, a RelativeLayout holding seventeen id-tagged child
 * views, to typed public final fields. The inflate overloads inflate the layout and delegate to
 * bind. bind finds each child by id, from cb_file down to view1, and stops at the first one
 * missing with an exception naming it. Construction happens only after all seventeen lookups
 * succeed, so no field of a returned binding is null, and the fields are never reassigned.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class LayoutSingleImagesSectionBinding implements 
ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cbFile;

    @NonNull
    public final CheckBox checkboxFile;

    /**
     * Typed as plain View, so any widget type carrying click_image satisfies the lookup; only View
     * members are reachable through this field.
     */
    @NonNull
    public final View clickImage;

    @NonNull
    public final View clickPreview;

    @NonNull
    public final RelativeLayout imageFrame;

    @NonNull
    public final ImageView imgFile;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final RelativeLayout layoutImg;

    @NonNull
    public final RelativeLayout layoutMedia;

    @NonNull
    public final LinearLayout llPreview;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlViewAll;

    @NonNull
    public final ProgressBar transferProgress;

    @NonNull
    public final TextView txtProgress;

    @NonNull
    public final TextView txtSize;

    /**
     * The field named view and its neighbour view1 differ in type: view accepts any widget, while
     * view1 requires a TextView.
     */
    @NonNull
    public final View view;

    @NonNull
    public final TextView view1;

    /**
     * Parameters follow the order in which bind performs its lookups; bind is the only caller, and
     * it passes nothing until every view is found.
     */
    private LayoutSingleImagesSectionBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cbFile, @NonNull CheckBox checkboxFile, @NonNull View clickImage,
            @NonNull View clickPreview, @NonNull RelativeLayout imageFrame,
            @NonNull ImageView imgFile, @NonNull ImageView ivPreview,
            @NonNull RelativeLayout layoutImg, @NonNull RelativeLayout layoutMedia,
            @NonNull LinearLayout llPreview, @NonNull RelativeLayout rlProgress,
            @NonNull RelativeLayout rlViewAll, @NonNull ProgressBar transferProgress,
            @NonNull TextView txtProgress, @NonNull TextView txtSize, @NonNull View view,
            @NonNull TextView view1) {
        this.rootView = rootView;
        this.cbFile = cbFile;
        this.checkboxFile = checkboxFile;
        this.clickImage = clickImage;
        this.clickPreview = clickPreview;
        this.imageFrame = imageFrame;
        this.imgFile = imgFile;
        this.ivPreview = ivPreview;
        this.layoutImg = layoutImg;
        this.layoutMedia = layoutMedia;
        this.llPreview = llPreview;
        this.rlProgress = rlProgress;
        this.rlViewAll = rlViewAll;
        this.transferProgress = transferProgress;
        this.txtProgress = txtProgress;
        this.txtSize = txtSize;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSingleImagesSectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The view comes back detached and inflated without a parent, so no container LayoutParams
        // are applied to its top view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSingleImagesSectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own top view for bind;
        // parent, if given, only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.layout_single_images_section, parent, false);
        // Attaching is done explicitly after inflation, which requires a non-null parent when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSingleImagesSectionBinding bind(@NonNull View rootView) {
                // Set just before each lookup, so at a break it still holds the id that failed.
                int id;
// A break from any of the seventeen checks jumps past the return to the exception at the end of
// the method.
missingId: {
            id = R.id.cb_file;
            // findChildViewById is generic, and assigning its result to a CardView inserts a cast:
            // a cb_file view of another type throws ClassCastException here rather than the
            // missing-view exception.
            CardView cbFile = ViewBindings.findChildViewById(rootView, id);
            if (cbFile == null) {
                break missingId;
            }

            id = R.id.checkbox_file;
            CheckBox checkboxFile = ViewBindings.findChildViewById(rootView, id);
            if (checkboxFile == null) {
                break missingId;
            }

            id = R.id.click_image;
            // Because the target type is View, this check fails only when click_image is absent,
            // never on type.
            View clickImage = ViewBindings.findChildViewById(rootView, id);
            if (clickImage == null) {
                break missingId;
            }

            id = R.id.click_preview;
            View clickPreview = ViewBindings.findChildViewById(rootView, id);
            if (clickPreview == null) {
                break missingId;
            }

            id = R.id.image_frame;
            RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.img_file;
            ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
            if (imgFile == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.layout_img;
            RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutImg == null) {
                break missingId;
            }

            id = R.id.layout_media;
            RelativeLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedia == null) {
                break missingId;
            }

            id = R.id.ll_preview;
            LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
            if (llPreview == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.rl_view_all;
            RelativeLayout rlViewAll = ViewBindings.findChildViewById(rootView, id);
            if (rlViewAll == null) {
                break missingId;
            }

            id = R.id.transfer_progress;
            ProgressBar transferProgress = ViewBindings.findChildViewById(rootView, id);
            if (transferProgress == null) {
                break missingId;
            }

            id = R.id.txt_progress;
            TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
            if (txtProgress == null) {
                break missingId;
            }

            id = R.id.txt_size;
            TextView txtSize = ViewBindings.findChildViewById(rootView, id);
            if (txtSize == null) {
                break missingId;
            }

            // The ids view and view1 are checked last, so either is reported missing only when all
            // fifteen earlier views were found.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            TextView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The top view is cast to RelativeLayout only here, after every lookup; a top view of
            // a different type throws ClassCastException at this point.
            return new LayoutSingleImagesSectionBinding((RelativeLayout) rootView, cbFile,
                    checkboxFile, clickImage, clickPreview, imageFrame, imgFile, ivPreview,
                    layoutImg, layoutMedia, llPreview, rlProgress, rlViewAll, transferProgress,
                    txtProgress, txtSize, view, view1);
        }
        // If rl_progress is absent, for example, the message names the id resource rl_progress in
        // its full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
