/*
 * Wraps the inflated permission_layout layout and gives typed access to its root RelativeLayout
 * and eight required child views. inflate creates the view tree and always delegates to bind, and
 * bind can also be called on a view inflated elsewhere, for example by a parent layout. bind
 * searches the ids in a fixed order and stops at the first one it cannot find, reporting that id
 * by name. Because the constructor is private and only bind calls it, a binding never holds a null
 * view.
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

/**
 * Fields are final and set once, so the binding keeps pointing at the views present when bind ran.
 */
public final class PermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allowDocPermission;

  @NonNull
  public final LinearLayout bannerAdsRet;

  @NonNull
  public final ImageView ivPermissionTop;

  @NonNull
  public final LinearLayout llWaBigContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlPermissions;

  @NonNull
  public final TextView tvPermissionHeader;

  @NonNull
  public final TextView tvPermissionSubText;

  /**
   * Private; bind is the single place that supplies the arguments, after null-checking each one.
   */
  private PermissionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allowDocPermission, @NonNull LinearLayout bannerAdsRet,
      @NonNull ImageView ivPermissionTop, @NonNull LinearLayout llWaBigContainer,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlPermissions,
      @NonNull TextView tvPermissionHeader, @NonNull TextView tvPermissionSubText) {
    this.rootView = rootView;
    this.allowDocPermission = allowDocPermission;
    this.bannerAdsRet = bannerAdsRet;
    this.ivPermissionTop = ivPermissionTop;
    this.llWaBigContainer = llWaBigContainer;
    this.rlContainer = rlContainer;
    this.rlPermissions = rlPermissions;
    this.tvPermissionHeader = tvPermissionHeader;
    this.tvPermissionSubText = tvPermissionSubText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match that parent type. attachToRoot
    // stays false so the return value is the layout's root, and attaching happens just below when
    // requested.
    View root = inflater.inflate(R.layout.permission_layout, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, which is why the code after the block knows which
    // view was missing. Views after the first failure are not searched at all.
    missingId: {
      id = R.id.allow_doc_permission;
      TextView allowDocPermission = ViewBindings.findChildViewById(rootView, id);
      if (allowDocPermission == null) {
        break missingId;
      }

      id = R.id.banner_ads_ret;
      LinearLayout bannerAdsRet = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsRet == null) {
        break missingId;
      }

      id = R.id.iv_permission_top;
      ImageView ivPermissionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionTop == null) {
        break missingId;
      }

      id = R.id.ll_wa_big_container;
      LinearLayout llWaBigContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWaBigContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_permissions;
      RelativeLayout rlPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissions == null) {
        break missingId;
      }

      id = R.id.tv_permission_header;
      TextView tvPermissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHeader == null) {
        break missingId;
      }

      id = R.id.tv_permission_sub_text;
      TextView tvPermissionSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type passed to bind fails here with
      // ClassCastException.
      return new PermissionLayoutBinding((RelativeLayout) rootView, allowDocPermission, bannerAdsRet,
          ivPermissionTop, llWaBigContainer, rlContainer, rlPermissions, tvPermissionHeader,
          tvPermissionSubText);
    }
    // id is whatever was assigned last before the break. Example: with allow_doc_permission and
    // banner_ads_ret present but iv_permission_top absent, the message names iv_permission_top.
    // getResourceName supplies the full package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
