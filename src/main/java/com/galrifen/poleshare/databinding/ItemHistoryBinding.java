/*
 * Binds the item_history layout, whose root is a CardView, to typed final fields. bind looks up
 * five children by id, takes the root itself as cardView, then builds the binding. The inflate
 * overloads create the tree first and delegate to bind. When a child is absent, bind throws a
 * NullPointerException naming its id and nothing is constructed.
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

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as cardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgCategory;

  /**
   * Not looked up by id: bind stores the root here, so cardView and getRoot return one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSendReceive;

  @NonNull
  public final TextView txtHistoryDetail;

  @NonNull
  public final TextView txtHistoryTitle;

  private ItemHistoryBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgCategory,
      @NonNull CardView cardView, @NonNull ImageView ivDelete, @NonNull ImageView ivSendReceive,
      @NonNull TextView txtHistoryDetail, @NonNull TextView txtHistoryTitle) {
    this.rootView = rootView;
    this.bgCategory = bgCategory;
    this.cardView = cardView;
    this.ivDelete = ivDelete;
    this.ivSendReceive = ivSendReceive;
    this.txtHistoryDetail = txtHistoryDetail;
    this.txtHistoryTitle = txtHistoryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call keeps attach false so it returns the item root; addView attaches it only on
   * request.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if iv_delete is missing, bind has already found bg_category and cast the root, and
    // the message reports iv_delete.
    missingId: {
      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a CardView throws ClassCastException
      // only when bg_category was found first; with bg_category absent, the missing-view message
      // comes instead.
      CardView cardView = (CardView) rootView;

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

      // The root is cast again for the rootView argument, giving the same reference already passed
      // as cardView.
      return new ItemHistoryBinding((CardView) rootView, bgCategory, cardView, ivDelete,
          ivSendReceive, txtHistoryDetail, txtHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
