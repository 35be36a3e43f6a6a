/*
 * Gives typed access to the seven named child views of the selected-data bottom sheet layout,
 * whose top view is a RelativeLayout. Both inflate overloads inflate the layout and pass it to
 * bind. bind looks up each child by id in a fixed order and throws on the first one absent, so a
 * returned instance holds all seven as non-null final fields.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class LayoutSelectedDataBottomSheetBinding implements 
ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSendFiles;

    @NonNull
    public final ImageView ivCancelSelection;

    @NonNull
    public final RelativeLayout rlSelectedSize;

    @NonNull
    public final TextView txtCategoryDesc;

    @NonNull
    public final TextView txtSelectedData;

    @NonNull
    public final TextView txtSelectedDetail;

    @NonNull
    public final TextView txtSelectedSize;

    private LayoutSelectedDataBottomSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnSendFiles, @NonNull ImageView ivCancelSelection,
            @NonNull RelativeLayout rlSelectedSize, @NonNull TextView txtCategoryDesc,
            @NonNull TextView txtSelectedData, @NonNull TextView txtSelectedDetail,
            @NonNull TextView txtSelectedSize) {
        this.rootView = rootView;
        this.btnSendFiles = btnSendFiles;
        this.ivCancelSelection = ivCancelSelection;
        this.rlSelectedSize = rlSelectedSize;
        this.txtCategoryDesc = txtCategoryDesc;
        this.txtSelectedData = txtSelectedData;
        this.txtSelectedDetail = txtSelectedDetail;
        this.txtSelectedSize = txtSelectedSize;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectedDataBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build LayoutParams from, so the top
        // view's layout attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectedDataBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout's own top view, not parent, while a
        // non-null parent still supplies LayoutParams; if parent were returned, bind would search
        // the wrong tree.
        View root = inflater.inflate(R.layout.layout_selected_data_bottom_sheet, parent, false);
        // Attaching happens here instead, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectedDataBottomSheetBinding bind(@NonNull View rootView) {
                // Holds the id of the lookup in progress, so after a break it names the view that
                // was not found.
                int id;
// Any break leaves this block and falls through to the exception below, skipping construction.
// Lookups run top to bottom, so only the first absent view is reported: if both btn_send_files and
// txt_selected_size are missing, the message names btn_send_files.
missingId: {
            id = R.id.btn_send_files;
            TextView btnSendFiles = ViewBindings.findChildViewById(rootView, id);
            if (btnSendFiles == null) {
                break missingId;
            }

            id = R.id.iv_cancel_selection;
            ImageView ivCancelSelection = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelSelection == null) {
                break missingId;
            }

            id = R.id.rl_selected_size;
            RelativeLayout rlSelectedSize = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectedSize == null) {
                break missingId;
            }

            id = R.id.txt_category_desc;
            TextView txtCategoryDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtCategoryDesc == null) {
                break missingId;
            }

            id = R.id.txt_selected_data;
            TextView txtSelectedData = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedData == null) {
                break missingId;
            }

            id = R.id.txt_selected_detail;
            TextView txtSelectedDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedDetail == null) {
                break missingId;
            }

            id = R.id.txt_selected_size;
            TextView txtSelectedSize = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectedSize == null) {
                break missingId;
            }

            // The top view is cast only after all seven lookups succeed; a top view of another
            // type throws ClassCastException here.
            return new LayoutSelectedDataBottomSheetBinding((RelativeLayout) rootView, btnSendFiles,
                    ivCancelSelection, rlSelectedSize, txtCategoryDesc, txtSelectedData,
                    txtSelectedDetail, txtSelectedSize);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // txt_selected_size yields a message ending in id/txt_selected_size.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
