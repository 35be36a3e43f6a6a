/*
 * Gives field access to the views of the item_pause_list layout, whose root is a CardView. inflate
 * loads the layout and passes its root to bind. bind collects eight child views by id and reuses
 * the root itself as the cardViewResume field, so that field and getRoot return the same object.
 * The first missing child ends the lookups with an exception that names its id. Once built, an
 * instance only holds references and never changes.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ItemPauseListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  @NonNull
  public final RelativeLayout bgResume;

  /**
   * This is the same CardView that getRoot returns, not a separate child.
   */
  @NonNull
  public final CardView cardViewResume;

  @NonNull
  public final ImageView imgResume;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSendReceive;

  @NonNull
  public final RelativeLayout rlResume;

  @NonNull
  public final TextView txtHistoryDetail;

  @NonNull
  public final TextView txtHistoryTitle;

  /**
   * Private, so only bind can create an instance, after every lookup has succeeded.
   */
  private ItemPauseListBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgCategory,
      @NonNull RelativeLayout bgResume, @NonNull CardView cardViewResume,
      @NonNull ImageView imgResume, @NonNull ImageView ivDelete, @NonNull ImageView ivSendReceive,
      @NonNull RelativeLayout rlResume, @NonNull TextView txtHistoryDetail,
      @NonNull TextView txtHistoryTitle) {
    this.rootView = rootView;
    this.bgCategory = bgCategory;
    this.bgResume = bgResume;
    this.cardViewResume = cardViewResume;
    this.imgResume = imgResume;
    this.ivDelete = ivDelete;
    this.ivSendReceive = ivSendReceive;
    this.rlResume = rlResume;
    this.txtHistoryDetail = txtHistoryDetail;
    this.txtHistoryTitle = txtHistoryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPauseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPauseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated CardView, not the parent.
    // When attachToParent is true, the code adds the root itself, and parent must then be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_pause_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPauseListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // At any break, id holds the id of the view that was just found missing. For example, if
    // iv_delete is absent, the checks for bg_category, bg_resume and img_resume pass, and the
    // exception names iv_delete.
    missingId: {
      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      id = R.id.bg_resume;
      RelativeLayout bgResume = ViewBindings.findChildViewById(rootView, id);
      if (bgResume == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException here. That happens only after bg_category and bg_resume have been
      // found.
      CardView cardViewResume = (CardView) rootView;

      id = R.id.img_resume;
      // The lookup's type is inferred from the variable. A view with this id that is not an
      // ImageView fails with ClassCastException.
      ImageView imgResume = ViewBindings.findChildViewById(rootView, id);
      if (imgResume == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_send_receive;
      ImageView ivSendReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivSendReceive == null) {
        break missingId;
      }

      id = R.id.rl_resume;
      RelativeLayout rlResume = ViewBindings.findChildViewById(rootView, id);
      if (rlResume == null) {
        break missingId;
      }

      id = R.id.txt_history_detail;
      TextView txtHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryDetail == null) {
        break missingId;
      }

      id = R.id.txt_history_title;
      TextView txtHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as cardViewResume.
      return new ItemPauseListBinding((CardView) rootView, bgCategory, bgResume, cardViewResume,
          imgResume, ivDelete, ivSendReceive, rlResume, txtHistoryDetail, txtHistoryTitle);
    }
    // The resource name is in package:id/entry form, so the message shows exactly which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
