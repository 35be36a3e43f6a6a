/*
 * Inflates the dialog_file_sent layout and resolves eleven of its child views into final fields:
 * image, linear-layout, relative-layout and text views plus one plain View. inflate always
 * delegates to bind. bind checks every id in a fixed order before constructing, so a returned
 * binding has no null fields and a failed one names the first id that was absent.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class DialogFileSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llPoleShare;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlSendReceive;

  @NonNull
  public final TextView txtExitApp;

  @NonNull
  public final TextView txtFileTransferStatus;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtPoleshareInstall;

  @NonNull
  public final TextView txtTransferDetail;

  /**
   * Typed only as View, so any view type found under R.id.view is accepted, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private DialogFileSentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTransfer,
      @NonNull LinearLayout llPoleShare, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull RelativeLayout rlSendReceive,
      @NonNull TextView txtExitApp, @NonNull TextView txtFileTransferStatus,
      @NonNull TextView txtHome, @NonNull TextView txtPoleshareInstall,
      @NonNull TextView txtTransferDetail, @NonNull View view) {
    this.rootView = rootView;
    this.ivTransfer = ivTransfer;
    this.llPoleShare = llPoleShare;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlSendReceive = rlSendReceive;
    this.txtExitApp = txtExitApp;
    this.txtFileTransferStatus = txtFileTransferStatus;
    this.txtHome = txtHome;
    this.txtPoleshareInstall = txtPoleshareInstall;
    this.txtTransferDetail = txtTransferDetail;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means bind always receives the layout's own root; a true flag is
    // handled by the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_file_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break skips the constructor and falls through to the exception below, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.iv_transfer;
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.ll_pole_share;
      LinearLayout llPoleShare = ViewBindings.findChildViewById(rootView, id);
      if (llPoleShare == null) {
        break missingId;
      }

      id = R.id.nativeAdsbanner;
      // The generic result is cast to the variable's type at this call site, so an id that exists
      // on a view of another type throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout nativeAdsbanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsbanner == null) {
        break missingId;
      }

      id = R.id.nativeAdsholder;
      LinearLayout nativeAdsholder = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsholder == null) {
        break missingId;
      }

      id = R.id.rl_send_receive;
      RelativeLayout rlSendReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlSendReceive == null) {
        break missingId;
      }

      id = R.id.txt_exit_app;
      TextView txtExitApp = ViewBindings.findChildViewById(rootView, id);
      if (txtExitApp == null) {
        break missingId;
      }

      id = R.id.txt_file_transfer_status;
      TextView txtFileTransferStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTransferStatus == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_poleshare_install;
      TextView txtPoleshareInstall = ViewBindings.findChildViewById(rootView, id);
      if (txtPoleshareInstall == null) {
        break missingId;
      }

      id = R.id.txt_transfer_detail;
      TextView txtTransferDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDetail == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a RelativeLayout; fields are passed in
      // the same order as the lookups.
      return new DialogFileSentBinding((RelativeLayout) rootView, ivTransfer, llPoleShare,
          nativeAdsbanner, nativeAdsholder, rlSendReceive, txtExitApp, txtFileTransferStatus,
          txtHome, txtPoleshareInstall, txtTransferDetail, view);
    }
    // For example, if txt_home is the first absent id, seven lookups succeed and the message ends
    // with the name that getResourceName gives for txt_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
