/*
 * Gives field access to the views of the item_pending_received_list layout, whose root is a
 * CardView. inflate loads the layout and passes its root to bind. bind first casts the root into
 * the cardView field, then finds seven child views by id, throwing at the first one that is
 * absent. Because cardView is the root itself, cardView and getRoot return the same object. An
 * instance holds only these references and does not change after construction.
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

public final class ItemPendingReceivedListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, reached through a public field.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Declared as a TextView, so a view under this id of any other class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivNext;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout rlImportBtn;

  @NonNull
  public final RelativeLayout topContent;

  @NonNull
  public final TextView txtHistoryDetail;

  @NonNull
  public final TextView txtHistoryTitle;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private ItemPendingReceivedListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView ivDelete, @NonNull TextView ivNext, @NonNull ImageView ivTopBg,
      @NonNull RelativeLayout rlImportBtn, @NonNull RelativeLayout topContent,
      @NonNull TextView txtHistoryDetail, @NonNull TextView txtHistoryTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivDelete = ivDelete;
    this.ivNext = ivNext;
    this.ivTopBg = ivTopBg;
    this.rlImportBtn = rlImportBtn;
    this.topContent = topContent;
    this.txtHistoryDetail = txtHistoryDetail;
    this.txtHistoryTitle = txtHistoryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingReceivedListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingReceivedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. The
    // parent, if any, still shapes the layout params. With attachToParent true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_pending_received_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingReceivedListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-view check.
      CardView cardView = (CardView) rootView;

      // id is updated before each lookup, so after a break it names the absent view. If iv_top_bg
      // is missing, iv_delete and iv_next pass, and the exception reports iv_top_bg.
      id = R.id.iv_delete;
      TextView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_next;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rl_import_btn;
      RelativeLayout rlImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlImportBtn == null) {
        break missingId;
      }

      id = R.id.top_content;
      RelativeLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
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

      // The same root object fills both rootView and cardView.
      return new ItemPendingReceivedListBinding((CardView) rootView, cardView, ivDelete, ivNext,
          ivTopBg, rlImportBtn, topContent, txtHistoryDetail, txtHistoryTitle);
    }
    // getResourceName gives the package:id/entry form of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
