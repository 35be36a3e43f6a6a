/*
 * Holds typed references to the RelativeLayout root of an inflated item_audio_file_list layout and
 * to thirteen child views found in it by ID, so callers can reach those views without looking them
 * up again. Either inflate overload inflates the layout and passes its root to bind; callers can
 * also call bind on a view they inflated themselves. bind resolves the views in a fixed order and
 * builds an instance only when every one is present. If any is absent, it throws and names the
 * first ID it could not find. The references are set once in the constructor and never change.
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

public final class ItemAudioFileListBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout. getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  /**
   * Found by its own ID below the root. In ItemCategoryListBinding, the field with this name is
   * the root itself.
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

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final ProgressBar transferProgress;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtCateogryDetail;

  @NonNull
  public final TextView txtProgress;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemAudioFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgCategory, @NonNull CardView cardView, @NonNull CheckBox cbSelection,
      @NonNull ImageView imgArrow, @NonNull ImageView ivCategory,
      @NonNull ImageView ivProgressComplete, @NonNull LinearLayout llListItem,
      @NonNull ImageView mgMoreInfo, @NonNull RelativeLayout rlProgress,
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
    this.rlProgress = rlProgress;
    this.transferProgress = transferProgress;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtCateogryDetail = txtCateogryDetail;
    this.txtProgress = txtProgress;
  }

  /**
   * The covariant RelativeLayout return type lets callers that hold this class use the root
   * without a cast, while it still satisfies ViewBinding's View-returning getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemAudioFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item view itself rather than parent, and bind needs
    // that view as its root. The parent still supplies layout params. Attaching, if requested,
    // happens separately below.
    View root = inflater.inflate(R.layout.item_audio_file_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any expected ID, bind throws here, so a mismatch between the layout and
    // these fields shows up at inflation time.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return statement fails with
   * ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static ItemAudioFileListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that lookup's ID.
    // Only the return inside the block avoids the throw below.
    missingId: {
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

      // Reached only when all thirteen lookups returned non-null.
      return new ItemAudioFileListBinding((RelativeLayout) rootView, bgCategory, cardView, cbSelection,
          imgArrow, ivCategory, ivProgressComplete, llListItem, mgMoreInfo, rlProgress,
          transferProgress, txtCategoryTitle, txtCateogryDetail, txtProgress);
    }
    // Example: if bg_category through img_arrow are found but iv_category is not, id holds
    // R.id.iv_category. getResourceName turns it into a name of the form package:id/iv_category,
    // which the message below carries. When several views are missing, only the first one in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
