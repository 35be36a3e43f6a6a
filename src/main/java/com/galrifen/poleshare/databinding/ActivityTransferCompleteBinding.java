/*
 * Binds the transfer-complete layout's thirteen child views to final, typed fields. The inflate
 * overloads inflate the layout and pass its root to bind, and bind may also be called on an
 * existing root. bind looks each id up beneath the root in a fixed order and returns a holder only
 * when every lookup succeeds. Otherwise it throws a NullPointerException with the name of the
 * first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.poleshare.R;

/**
 * bind is the only way to reach the private constructor, so no field of a returned instance is
 * null.
 */
public final class ActivityTransferCompleteBinding implements ViewBinding {
  /**
   * This is the root passed to bind, kept with its RelativeLayout type for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llPoleShare;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlSendReceive;

  @NonNull
  public final Toolbar toolbar;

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
   * Its declared type is plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view;

  private ActivityTransferCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTransfer, @NonNull LinearLayout llPoleShare,
      @NonNull LottieAnimationView lottieAnimation, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull RelativeLayout rlSendReceive,
      @NonNull Toolbar toolbar, @NonNull TextView txtExitApp,
      @NonNull TextView txtFileTransferStatus, @NonNull TextView txtHome,
      @NonNull TextView txtPoleshareInstall, @NonNull TextView txtTransferDetail,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivTransfer = ivTransfer;
    this.llPoleShare = llPoleShare;
    this.lottieAnimation = lottieAnimation;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlSendReceive = rlSendReceive;
    this.toolbar = toolbar;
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
  public static ActivityTransferCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no container to resolve against, so the
    // three-argument form is better when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays a separate step. Passing true for
    // attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_transfer_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferCompleteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The checks run in the order below, and the first miss ends the block. If both txt_home and
    // view were missing, only txt_home would be reported, because nine earlier lookups pass and
    // the later ones never run.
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

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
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

      id = R.id.rl_send_receive;
      RelativeLayout rlSendReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlSendReceive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This type is the AppCompat Toolbar, so the view stored under this id must be that class or
      // a subclass. A different class fails the assignment with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // The root is cast here. A root that is not a RelativeLayout throws ClassCastException even
      // though every child was found.
      return new ActivityTransferCompleteBinding((RelativeLayout) rootView, ivTransfer,
          llPoleShare, lottieAnimation, nativeAdsbanner, nativeAdsholder, rlSendReceive, toolbar,
          txtExitApp, txtFileTransferStatus, txtHome, txtPoleshareInstall, txtTransferDetail, view);
    }
    // Reached only by a break, and id then holds the failing lookup's id. getResourceName gives it
    // in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
