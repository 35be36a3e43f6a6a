/*
 * Wraps the inflated pending_import_alart layout and exposes its root RelativeLayout plus six
 * required view references. inflate builds the view tree and passes it to bind, and bind checks
 * five ids in order before building the instance. One field, notiAlartView, is not looked up by
 * id; it is the root itself, so it always equals getRoot().
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * Instances come only from bind, so every public field is non-null.
 */
public final class PendingImportAlartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animCross;

  @NonNull
  public final CardView cvSendData;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout notiAlartView;

  @NonNull
  public final RelativeLayout rlImport;

  /**
   * Private, so no instance can be created with unchecked views.
   */
  private PendingImportAlartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animCross,
      @NonNull CardView cvSendData, @NonNull ImageView ivLogo, @NonNull ImageView ivStart,
      @NonNull RelativeLayout notiAlartView, @NonNull RelativeLayout rlImport) {
    this.rootView = rootView;
    this.animCross = animCross;
    this.cvSendData = cvSendData;
    this.ivLogo = ivLogo;
    this.ivStart = ivStart;
    this.notiAlartView = notiAlartView;
    this.rlImport = rlImport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingImportAlartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingImportAlartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the returned view is the layout's root, which bind needs;
    // attaching is done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pending_import_alart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingImportAlartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing view's id.
    missingId: {
      id = R.id.anim_cross;
      ImageView animCross = ViewBindings.findChildViewById(rootView, id);
      if (animCross == null) {
        break missingId;
      }

      id = R.id.cv_send_data;
      CardView cvSendData = ViewBindings.findChildViewById(rootView, id);
      if (cvSendData == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // Taken as the root itself, with no lookup or null check, so id still holds R.id.iv_start at
      // this point. A cast failure here raises ClassCastException instead of the missing-view
      // message.
      RelativeLayout notiAlartView = (RelativeLayout) rootView;

      id = R.id.rl_import;
      RelativeLayout rlImport = ViewBindings.findChildViewById(rootView, id);
      if (rlImport == null) {
        break missingId;
      }

      return new PendingImportAlartBinding((RelativeLayout) rootView, animCross, cvSendData, ivLogo,
          ivStart, notiAlartView, rlImport);
    }
    // Example: if anim_cross, cv_send_data, iv_logo and iv_start are found but rl_import is not,
    // id is R.id.rl_import and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
