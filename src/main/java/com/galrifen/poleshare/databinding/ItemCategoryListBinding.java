/*
 * Holds typed references to the CardView root of an inflated item_category_list layout and to
 * fifteen views. Fourteen of these are found below the root by ID; cardView is the root itself.
 * Either inflate overload inflates the layout and passes the root to bind, and callers may also
 * bind an existing view. bind checks the fourteen lookups in a fixed order and builds an instance
 * only if all succeed. Otherwise it throws, naming the first missing ID. The fields are assigned
 * once and never change.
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

public final class ItemCategoryListBinding implements ViewBinding {
  /**
   * The CardView passed to bind. getRoot returns it, and cardView holds the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  @NonNull
  public final ImageView btnReload;

  /**
   * Unlike in ItemAudioFileListBinding, this field is the root, not a child found by ID.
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

  /**
   * Bound to the progressbar ID, which is separate from transfer_progress below. The two fields
   * are distinct ProgressBar views.
   */
  @NonNull
  public final ProgressBar progressbar;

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

  @NonNull
  public final TextView txtRetry;

  /**
   * Private, so instances come only from bind. Here rootView and cardView receive the same
   * reference.
   */
  private ItemCategoryListBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgCategory,
      @NonNull ImageView btnReload, @NonNull CardView cardView, @NonNull CheckBox cbSelection,
      @NonNull ImageView imgArrow, @NonNull ImageView ivCategory,
      @NonNull ImageView ivProgressComplete, @NonNull LinearLayout llListItem,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlProgress,
      @NonNull ProgressBar transferProgress, @NonNull TextView txtCategoryTitle,
      @NonNull TextView txtCateogryDetail, @NonNull TextView txtProgress,
      @NonNull TextView txtRetry) {
    this.rootView = rootView;
    this.bgCategory = bgCategory;
    this.btnReload = btnReload;
    this.cardView = cardView;
    this.cbSelection = cbSelection;
    this.imgArrow = imgArrow;
    this.ivCategory = ivCategory;
    this.ivProgressComplete = ivProgressComplete;
    this.llListItem = llListItem;
    this.progressbar = progressbar;
    this.rlProgress = rlProgress;
    this.transferProgress = transferProgress;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtCateogryDetail = txtCateogryDetail;
    this.txtProgress = txtProgress;
    this.txtRetry = txtRetry;
  }

  /**
   * Returns CardView rather than View, so callers holding this class get the root's card-specific
   * API without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item view itself rather than parent. Any
    // attachment happens on the next lines.
    View root = inflater.inflate(R.layout.item_category_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any mismatch between the layout and the expected IDs throws from bind here.
    return bind(root);
  }

  /**
   * rootView must be a CardView. It is cast before any lookup after btn_reload, and cast again in
   * the return statement.
   */
  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID it was seeking. Only
    // the return inside the block skips the throw.
    missingId: {
      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      ImageView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      // The root is the card, so it is cast instead of looked up. id still holds R.id.btn_reload,
      // but nothing can break before id is reassigned, so that value is not reported for this
      // step.
      CardView cardView = (CardView) rootView;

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

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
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

      id = R.id.txt_retry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. rootView is passed twice in
      // effect, once as the root and once as cardView.
      return new ItemCategoryListBinding((CardView) rootView, bgCategory, btnReload, cardView,
          cbSelection, imgArrow, ivCategory, ivProgressComplete, llListItem, progressbar,
          rlProgress, transferProgress, txtCategoryTitle, txtCateogryDetail, txtProgress, txtRetry);
    }
    // Example: if bg_category and btn_reload are found but cb_selection is not, id is
    // R.id.cb_selection. The message then names it as package:id/cb_selection, and the eleven
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
