/*
 * Gives typed, final access to the fifteen child views of the item_folder_list layout, whose root
 * is a RelativeLayout. The inflate overloads create the tree and call bind, which looks up each
 * child by id in a fixed order and passes the results to the private constructor. getRoot then
 * returns the top-level view. None of the fields here is the root itself: cardView is found by id
 * among the descendants. If any child is absent, bind throws and no binding is built.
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

public final class ItemFolderListBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  /**
   * A descendant CardView found by id, distinct from the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivProgressComplete;

  @NonNull
  public final LinearLayout llListItem;

  @NonNull
  public final ImageView mgMoreInfo;

  /**
   * Required like every other field: bind throws if this id or nativeAdsholder is absent from the
   * layout.
   */
  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final ProgressBar transferProgress;

  @NonNull
  public final TextView txtCategoryTitle;

  /**
   * Spelled as its id txt_cateogry_detail; the lookup in bind uses that exact id.
   */
  @NonNull
  public final TextView txtCateogryDetail;

  @NonNull
  public final TextView txtProgress;

  /**
   * Called only from bind, with every lookup result already checked against null.
   */
  private ItemFolderListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgCategory, @NonNull CardView cardView, @NonNull CheckBox cbSelection,
      @NonNull ImageView imgArrow, @NonNull ImageView ivCategory,
      @NonNull ImageView ivProgressComplete, @NonNull LinearLayout llListItem,
      @NonNull ImageView mgMoreInfo, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull RelativeLayout rlProgress,
      @NonNull ProgressBar transferProgress, @NonNull TextView txtCategoryTitle,
      @NonNull TextView txtCateogryDetail, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.bgCategory = bgCategory;
    this.cardView = cardView;
    this.cbSelection = cbSelection;
    this.imgArrow = imgArrow;
    this.ivCategory = ivCategory;
    this.ivProgressComplete = ivProgressComplete;
    this.llListItem = llListItem;
    this.mgMoreInfo = mgMoreInfo;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlProgress = rlProgress;
    this.transferProgress = transferProgress;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtCateogryDetail = txtCateogryDetail;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: no layout params from a container, and the root is not attached.
   */
  @NonNull
  public static ItemFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false keeps the return value equal to the new item root; the parent
   * still supplies layout params, and addView attaches the root only when asked.
   */
  @NonNull
  public static ItemFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is searched among rootView's descendants; a root that is not a RelativeLayout passes
   * all lookups but throws ClassCastException at the final constructor call.
   */
  @NonNull
  public static ItemFolderListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: with bg_category, card_view and cb_selection found but img_arrow absent, the block
    // exits with id equal to R.id.img_arrow and no later lookup runs.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first absent one in this order appears in the message.
      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_selection;
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // iv_progress_complete, rl_progress, transfer_progress and txt_progress are also ids in the
      // file item layout; each lookup searches only this tree, so the same id in another layout
      // does not interfere.
      id = R.id.iv_progress_complete;
      ImageView ivProgressComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressComplete == null) {
        break missingId;
      }

      id = R.id.ll_list_item;
      LinearLayout llListItem = ViewBindings.findChildViewById(rootView, id);
      if (llListItem == null) {
        break missingId;
      }

      id = R.id.mgMoreInfo;
      ImageView mgMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (mgMoreInfo == null) {
        break missingId;
      }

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

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.transfer_progress;
      ProgressBar transferProgress = ViewBindings.findChildViewById(rootView, id);
      if (transferProgress == null) {
        break missingId;
      }

      id = R.id.txt_category_title;
      TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.txt_cateogry_detail;
      TextView txtCateogryDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCateogryDetail == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Only reached after all fifteen checks pass.
      return new ItemFolderListBinding((RelativeLayout) rootView, bgCategory, cardView, cbSelection,
          imgArrow, ivCategory, ivProgressComplete, llListItem, mgMoreInfo, nativeAdsbanner,
          nativeAdsholder, rlProgress, transferProgress, txtCategoryTitle, txtCateogryDetail,
          txtProgress);
    }
    // The failing id's resource name, in package:id/entry form such as one ending in img_arrow, is
    // appended to a fixed prefix for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
