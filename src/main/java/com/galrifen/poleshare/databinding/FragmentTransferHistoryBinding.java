/*
 * Binds the fragment_transfer_history layout, turning fourteen child views under a RelativeLayout
 * root into final public fields. bind performs fourteen lookups in the same order as the fields
 * and breaks out at the first miss, so each call reports at most one missing ID. Both inflate
 * overloads only produce the view tree and then delegate to bind. The same checks therefore hold
 * whether the caller inflates a new layout or binds an existing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class FragmentTransferHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView and assigned in bind from R.id.btn_clean, so that view must be a TextView or
   * the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnClean;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView ivCancelSelection;

  @NonNull
  public final ImageView ivNoHistory;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Stores a RelativeLayout, not a RecyclerView; its ID is R.id.rv_no_history.
   */
  @NonNull
  public final RelativeLayout rvNoHistory;

  @NonNull
  public final RecyclerView rvSharingHistory;

  @NonNull
  public final TextView txtCleanHistory;

  @NonNull
  public final TextView txtNoHistoryFound;

  @NonNull
  public final TextView txtSelectedData;

  @NonNull
  public final TextView txtSelectedSize;

  @NonNull
  public final TextView txtTotalTransfer;

  /**
   * Private, so instances come only from bind, which makes sure every argument is non-null.
   */
  private FragmentTransferHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClean, @NonNull ImageView imgHistory,
      @NonNull ImageView ivCancelSelection, @NonNull ImageView ivNoHistory,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlHistory,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rvNoHistory,
      @NonNull RecyclerView rvSharingHistory, @NonNull TextView txtCleanHistory,
      @NonNull TextView txtNoHistoryFound, @NonNull TextView txtSelectedData,
      @NonNull TextView txtSelectedSize, @NonNull TextView txtTotalTransfer) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.imgHistory = imgHistory;
    this.ivCancelSelection = ivCancelSelection;
    this.ivNoHistory = ivNoHistory;
    this.rlDelete = rlDelete;
    this.rlHistory = rlHistory;
    this.rlLoading = rlLoading;
    this.rvNoHistory = rvNoHistory;
    this.rvSharingHistory = rvSharingHistory;
    this.txtCleanHistory = txtCleanHistory;
    this.txtNoHistoryFound = txtNoHistoryFound;
    this.txtSelectedData = txtSelectedData;
    this.txtSelectedSize = txtSelectedSize;
    this.txtTotalTransfer = txtTotalTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached. With attachToParent true it is added to parent
    // afterwards, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferHistoryBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is the single exit for failures: each null result breaks out while id
    // still holds the ID just tried. The fourteen checks run in field order, so if both rl_loading
    // and txt_total_transfer are missing, only rl_loading is reported.
    missingId: {
      id = R.id.btn_clean;
      TextView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs around it, and must match the layout
      // exactly as written.
      id = R.id.imgHistory;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.iv_cancel_selection;
      ImageView ivCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSelection == null) {
        break missingId;
      }

      id = R.id.iv_no_history;
      ImageView ivNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivNoHistory == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rv_no_history;
      RelativeLayout rvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvNoHistory == null) {
        break missingId;
      }

      id = R.id.rv_sharing_history;
      RecyclerView rvSharingHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSharingHistory == null) {
        break missingId;
      }

      id = R.id.txt_clean_history;
      TextView txtCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtCleanHistory == null) {
        break missingId;
      }

      id = R.id.txt_no_history_found;
      TextView txtNoHistoryFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNoHistoryFound == null) {
        break missingId;
      }

      id = R.id.txt_selected_data;
      TextView txtSelectedData = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedData == null) {
        break missingId;
      }

      id = R.id.txt_selected_size;
      TextView txtSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedSize == null) {
        break missingId;
      }

      id = R.id.txt_total_transfer;
      TextView txtTotalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTransfer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root cast needs a
      // RelativeLayout at the top of the layout.
      return new FragmentTransferHistoryBinding((RelativeLayout) rootView, btnClean, imgHistory,
          ivCancelSelection, ivNoHistory, rlDelete, rlHistory, rlLoading, rvNoHistory,
          rvSharingHistory, txtCleanHistory, txtNoHistoryFound, txtSelectedData, txtSelectedSize,
          txtTotalTransfer);
    }
    // Resolves the failed ID to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
