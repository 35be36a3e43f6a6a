/*
 * Binds the item_history_list layout to final typed fields, covering a RelativeLayout root and
 * sixteen required children that include a nested RecyclerView, a CheckBox and two LinearLayout
 * containers. inflate builds the tree and passes it to bind. bind finds each child by id in a
 * fixed order and only then calls the private constructor. Any absent child stops the process with
 * a NullPointerException naming the first missing id, so a returned binding never holds a null
 * field.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ItemHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView; a Button under this id still fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnRemoveSent;

  @NonNull
  public final TextView btnViewFiles;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Plain View type, so any widget under id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Nested list; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView totalTransferSize;

  @NonNull
  public final TextView txtCheckBtn;

  @NonNull
  public final TextView txtRemoveBtn;

  @NonNull
  public final TextView txtSharingName;

  @NonNull
  public final TextView txtSharingType;

  @NonNull
  public final TextView txtTotalSharing;

  /**
   * Invoked only from bind, after each of the sixteen lookups has returned a view.
   */
  private ItemHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRemoveSent, @NonNull TextView btnViewFiles, @NonNull CheckBox checkbox,
      @NonNull View divider, @NonNull ImageView ivInfo, @NonNull ImageView ivUser,
      @NonNull LinearLayout nativeAdsbanner, @NonNull LinearLayout nativeAdsholder,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvCategory,
      @NonNull TextView totalTransferSize, @NonNull TextView txtCheckBtn,
      @NonNull TextView txtRemoveBtn, @NonNull TextView txtSharingName,
      @NonNull TextView txtSharingType, @NonNull TextView txtTotalSharing) {
    this.rootView = rootView;
    this.btnRemoveSent = btnRemoveSent;
    this.btnViewFiles = btnViewFiles;
    this.checkbox = checkbox;
    this.divider = divider;
    this.ivInfo = ivInfo;
    this.ivUser = ivUser;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlHeader = rlHeader;
    this.rvCategory = rvCategory;
    this.totalTransferSize = totalTransferSize;
    this.txtCheckBtn = txtCheckBtn;
    this.txtRemoveBtn = txtRemoveBtn;
    this.txtSharingName = txtSharingName;
    this.txtSharingType = txtSharingType;
    this.txtTotalSharing = txtTotalSharing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the new root itself rather than the parent; attaching, if
   * wanted, is a separate addView.
   */
  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findChildViewById, which searches descendants of rootView; a root that is not a
   * RelativeLayout gets through every lookup and fails only with ClassCastException at
   * construction.
   */
  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if the first eight children are found and rl_header is absent, id equals
    // R.id.rl_header at the break, the remaining seven lookups are skipped, and the message names
    // rl_header.
    missingId: {
      id = R.id.btn_remove_sent;
      TextView btnRemoveSent = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSent == null) {
        break missingId;
      }

      id = R.id.btn_view_files;
      TextView btnViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFiles == null) {
        break missingId;
      }

      // The result is assigned to a CheckBox variable, so a view of another type under id checkbox
      // throws ClassCastException here rather than the missing-view error.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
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

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.total_transfer_size;
      TextView totalTransferSize = ViewBindings.findChildViewById(rootView, id);
      if (totalTransferSize == null) {
        break missingId;
      }

      id = R.id.txt_check_btn;
      TextView txtCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBtn == null) {
        break missingId;
      }

      id = R.id.txt_remove_btn;
      TextView txtRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveBtn == null) {
        break missingId;
      }

      id = R.id.txt_sharing_name;
      TextView txtSharingName = ViewBindings.findChildViewById(rootView, id);
      if (txtSharingName == null) {
        break missingId;
      }

      id = R.id.txt_sharing_type;
      TextView txtSharingType = ViewBindings.findChildViewById(rootView, id);
      if (txtSharingType == null) {
        break missingId;
      }

      id = R.id.txt_total_sharing;
      TextView txtTotalSharing = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSharing == null) {
        break missingId;
      }

      // All sixteen children are non-null here; rootView is cast for the root field.
      return new ItemHistoryListBinding((RelativeLayout) rootView, btnRemoveSent, btnViewFiles,
          checkbox, divider, ivInfo, ivUser, nativeAdsbanner, nativeAdsholder, rlHeader, rvCategory,
          totalTransferSize, txtCheckBtn, txtRemoveBtn, txtSharingName, txtSharingType,
          txtTotalSharing);
    }
    // id still holds the value set just before the failed lookup, so the name reported is that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
