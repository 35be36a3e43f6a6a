/*
 * Gives field access to the views of the item_single_sharing_list layout under a RelativeLayout
 * root. inflate loads the layout and passes its root to bind. bind looks up thirteen child views
 * by id, including a CardView, the progress views and the two LinearLayouts whose ids begin with
 * nativeAds. The first view not found stops bind with an exception that names its id. Only when
 * every lookup succeeds is the root cast and the instance built. The instance then just holds
 * references: all fields are final and point into the tree returned by getRoot.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemSingleSharingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  /**
   * Unlike the other card bindings here, this CardView is a child looked up by its own id, not the
   * root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgSharingCompleted;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlSharingProgress;

  @NonNull
  public final ProgressBar transferProgress;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFileTitle;

  @NonNull
  public final TextView txtSharingStatus;

  @NonNull
  public final TextView txtTransferProgress;

  /**
   * Private, so an instance can only be created by bind after all thirteen views are found.
   */
  private ItemSingleSharingListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgCategory, @NonNull CardView cardView,
      @NonNull ImageView imgSharingCompleted, @NonNull ImageView ivFileType,
      @NonNull LinearLayout llListItem, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull RelativeLayout rlSharingProgress,
      @NonNull ProgressBar transferProgress, @NonNull TextView txtFileSize,
      @NonNull TextView txtFileTitle, @NonNull TextView txtSharingStatus,
      @NonNull TextView txtTransferProgress) {
    this.rootView = rootView;
    this.bgCategory = bgCategory;
    this.cardView = cardView;
    this.imgSharingCompleted = imgSharingCompleted;
    this.ivFileType = ivFileType;
    this.llListItem = llListItem;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlSharingProgress = rlSharingProgress;
    this.transferProgress = transferProgress;
    this.txtFileSize = txtFileSize;
    this.txtFileTitle = txtFileTitle;
    this.txtSharingStatus = txtSharingStatus;
    this.txtTransferProgress = txtTransferProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleSharingListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleSharingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the inflated root rather
    // than the parent. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_single_sharing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleSharingListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // The lookups run in a fixed order, and id is set before each one, so a break reports the
    // first absent view in that order. For example, if both txt_file_size and txt_sharing_status
    // are missing, the exception names txt_file_size, because it is checked earlier.
    missingId: {
      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      id = R.id.card_view;
      // The lookup's type is inferred from the variable, so a view with this id that is not a
      // CardView fails with ClassCastException at the assignment.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_sharing_completed;
      ImageView imgSharingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (imgSharingCompleted == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ll_list_item;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      // This id is not in snake case like its neighbours. The lookup uses R.id.nativeAdsbanner
      // exactly as written.
      id = R.id.nativeAdsbanner;
      LinearLayout nativeAdsbanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsbanner == null) {
        break missingId;
      }

      id = R.id.nativeAdsholder;
      LinearLayout nativeAdsholder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsholder == null) {
        break missingId;
      }

      id = R.id.rl_sharing_progress;
      RelativeLayout rlSharingProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlSharingProgress == null) {
        break missingId;
      }

      id = R.id.transfer_progress;
      // Like every lookup here, this one is required, so a layout without this ProgressBar cannot
      // be bound at all.
      ProgressBar transferProgress = ViewBindings.findChildViewById(rootView, id);
      if (transferProgress == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_file_title;
      TextView txtFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTitle == null) {
        break missingId;
      }

      id = R.id.txt_sharing_status;
      TextView txtSharingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSharingStatus == null) {
        break missingId;
      }

      id = R.id.txt_transfer_progress;
      TextView txtTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferProgress == null) {
        break missingId;
      }

      // All thirteen views were found. A root that is not a RelativeLayout still throws
      // ClassCastException at this cast.
      return new ItemSingleSharingListBinding((RelativeLayout) rootView, bgCategory, cardView,
          imgSharingCompleted, ivFileType, llListItem, nativeAdsbanner, nativeAdsholder,
          rlSharingProgress, transferProgress, txtFileSize, txtFileTitle, txtSharingStatus,
          txtTransferProgress);
    }
    // The message carries the package:id/entry name of the id that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
