/*
 * Wraps the new-feature alert layout. inflate loads R.layout.dialog_new_feature_alert and passes
 * its root to bind, which finds eleven child views by id in a fixed order and hands them to the
 * private constructor. A returned binding therefore holds non-null references to all eleven views
 * plus the RelativeLayout root. The first id that cannot be found ends the call with a
 * NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class DialogNewFeatureAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icCross;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView ivAppStore;

  @NonNull
  public final ImageView ivPlayStore;

  @NonNull
  public final RelativeLayout rlAppStore;

  @NonNull
  public final RelativeLayout rlPlayStore;

  /**
   * Declared as TextView, so the layout's share_link_btn view must be a TextView or a subclass
   * such as Button; any other class fails the cast in bind.
   */
  @NonNull
  public final TextView shareLinkBtn;

  @NonNull
  public final TextView txtAppLink;

  @NonNull
  public final TextView txtChoosePlatform;

  @NonNull
  public final TextView txtShareLink;

  @NonNull
  public final TextView txtShareLinkApp;

  /**
   * The argument order must match the call in bind. Several parameters share ImageView,
   * RelativeLayout or TextView, so a swap would still compile.
   */
  private DialogNewFeatureAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icCross,
      @NonNull ImageView imgCopy, @NonNull ImageView ivAppStore, @NonNull ImageView ivPlayStore,
      @NonNull RelativeLayout rlAppStore, @NonNull RelativeLayout rlPlayStore,
      @NonNull TextView shareLinkBtn, @NonNull TextView txtAppLink,
      @NonNull TextView txtChoosePlatform, @NonNull TextView txtShareLink,
      @NonNull TextView txtShareLinkApp) {
    this.rootView = rootView;
    this.icCross = icCross;
    this.imgCopy = imgCopy;
    this.ivAppStore = ivAppStore;
    this.ivPlayStore = ivPlayStore;
    this.rlAppStore = rlAppStore;
    this.rlPlayStore = rlPlayStore;
    this.shareLinkBtn = shareLinkBtn;
    this.txtAppLink = txtAppLink;
    this.txtChoosePlatform = txtChoosePlatform;
    this.txtShareLink = txtShareLink;
    this.txtShareLinkApp = txtShareLinkApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeatureAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFeatureAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the layout's own root comes back for bind.
    // parent only supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_new_feature_alert, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFeatureAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the name lookup below, with id still holding the failing
    // id. Later lookups never run, so only the first missing view is reported.
    missingId: {
      id = R.id.ic_cross;
      ImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.iv_app_store;
      ImageView ivAppStore = ViewBindings.findChildViewById(rootView, id);
      if (ivAppStore == null) {
        break missingId;
      }

      id = R.id.iv_play_store;
      ImageView ivPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStore == null) {
        break missingId;
      }

      id = R.id.rl_app_store;
      RelativeLayout rlAppStore = ViewBindings.findChildViewById(rootView, id);
      if (rlAppStore == null) {
        break missingId;
      }

      id = R.id.rl_play_store;
      RelativeLayout rlPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayStore == null) {
        break missingId;
      }

      id = R.id.share_link_btn;
      TextView shareLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkBtn == null) {
        break missingId;
      }

      id = R.id.txt_app_link;
      TextView txtAppLink = ViewBindings.findChildViewById(rootView, id);
      if (txtAppLink == null) {
        break missingId;
      }

      id = R.id.txt_choose_platform;
      TextView txtChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (txtChoosePlatform == null) {
        break missingId;
      }

      id = R.id.txt_share_link;
      TextView txtShareLink = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLink == null) {
        break missingId;
      }

      id = R.id.txt_share_link_app;
      TextView txtShareLinkApp = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLinkApp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast then requires the layout root to
      // be a RelativeLayout, or it throws ClassCastException.
      return new DialogNewFeatureAlertBinding((RelativeLayout) rootView, icCross, imgCopy,
          ivAppStore, ivPlayStore, rlAppStore, rlPlayStore, shareLinkBtn, txtAppLink,
          txtChoosePlatform, txtShareLink, txtShareLinkApp);
    }
    // For a missing copy icon, the message ends with "com.galrifen.poleshare:id/img_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
