/*
 * Binds the views of the activity_main layout to one object, with the root DrawerLayout kept as
 * the binding root and each required child in a public final field. The two inflate overloads both
 * end in bind, and bind can also be called on a view that was inflated elsewhere. bind looks up
 * every child by resource ID beneath the root and builds the binding through the private
 * constructor only when all are found; otherwise it throws, so a returned binding holds no null
 * view. Fields are set once, so the binding reflects the tree as it was when bind ran.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.galrifen.poleshare.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to drawerLayout, so both fields
   * point at one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnDashPro;

  @NonNull
  public final TextView btnSendFiles;

  @NonNull
  public final LottieAnimationView calleridAnim;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout dashTabLayout;

  /**
   * Not found by ID like the other fields: it is the root view cast to DrawerLayout, so it is
   * identical to rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivCancelSelection;

  @NonNull
  public final ImageView ivNotiIcon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LinearLayout llCallerPro;

  @NonNull
  public final LinearLayout llFileTransfer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlClonePhone;

  @NonNull
  public final RelativeLayout rlFileTransfer;

  @NonNull
  public final RelativeLayout rlSelectedSize;

  /**
   * Unlike drawerLayout, this is a child found by the root_layout ID, so it is a different view
   * from the root.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtClonePhone;

  @NonNull
  public final TextView txtFileTransfer;

  @NonNull
  public final TextView txtSelectedData;

  @NonNull
  public final TextView txtSelectedSize;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor copies the references without checking them again.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull AppBarLayout appBar, @NonNull TextView btnDashPro,
      @NonNull TextView btnSendFiles, @NonNull LottieAnimationView calleridAnim,
      @NonNull FrameLayout container, @NonNull TabLayout dashTabLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivCancelSelection,
      @NonNull ImageView ivNotiIcon, @NonNull ImageView ivPro, @NonNull LinearLayout llCallerPro,
      @NonNull LinearLayout llFileTransfer, @NonNull NavigationView navView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlClonePhone,
      @NonNull RelativeLayout rlFileTransfer, @NonNull RelativeLayout rlSelectedSize,
      @NonNull CoordinatorLayout rootLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtClonePhone, @NonNull TextView txtFileTransfer,
      @NonNull TextView txtSelectedData, @NonNull TextView txtSelectedSize) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.btnDashPro = btnDashPro;
    this.btnSendFiles = btnSendFiles;
    this.calleridAnim = calleridAnim;
    this.container = container;
    this.dashTabLayout = dashTabLayout;
    this.drawerLayout = drawerLayout;
    this.ivCancelSelection = ivCancelSelection;
    this.ivNotiIcon = ivNotiIcon;
    this.ivPro = ivPro;
    this.llCallerPro = llCallerPro;
    this.llFileTransfer = llFileTransfer;
    this.navView = navView;
    this.rlBottom = rlBottom;
    this.rlClonePhone = rlClonePhone;
    this.rlFileTransfer = rlFileTransfer;
    this.rlSelectedSize = rlSelectedSize;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.txtClonePhone = txtClonePhone;
    this.txtFileTransfer = txtFileTransfer;
    this.txtSelectedData = txtSelectedData;
    this.txtSelectedSize = txtSelectedSize;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the DrawerLayout without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's LayoutParams from, so the
    // root's layout_ attributes are ignored until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, still supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing attachToParent as true needs a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind checks its children, so if bind throws, the
    // inflated root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found, and the code below the block reports it.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.adsholder;
      LinearLayout adsholder = ViewBindings.findChildViewById(rootView, id);
      if (adsholder == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_dash_pro;
      TextView btnDashPro = ViewBindings.findChildViewById(rootView, id);
      if (btnDashPro == null) {
        break missingId;
      }

      id = R.id.btn_send_files;
      TextView btnSendFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFiles == null) {
        break missingId;
      }

      id = R.id.callerid_anim;
      LottieAnimationView calleridAnim = ViewBindings.findChildViewById(rootView, id);
      if (calleridAnim == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dash_tab_layout;
      TabLayout dashTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashTabLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a DrawerLayout fails here with
      // ClassCastException, but only once the eight lookups before it have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_cancel_selection;
      ImageView ivCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSelection == null) {
        break missingId;
      }

      id = R.id.iv_noti_icon;
      ImageView ivNotiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiIcon == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ll_caller_pro;
      LinearLayout llCallerPro = ViewBindings.findChildViewById(rootView, id);
      if (llCallerPro == null) {
        break missingId;
      }

      id = R.id.ll_file_transfer;
      LinearLayout llFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llFileTransfer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_clone_phone;
      RelativeLayout rlClonePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlClonePhone == null) {
        break missingId;
      }

      id = R.id.rl_file_transfer;
      RelativeLayout rlFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rlFileTransfer == null) {
        break missingId;
      }

      id = R.id.rl_selected_size;
      RelativeLayout rlSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedSize == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_clone_phone;
      TextView txtClonePhone = ViewBindings.findChildViewById(rootView, id);
      if (txtClonePhone == null) {
        break missingId;
      }

      id = R.id.txt_file_transfer;
      TextView txtFileTransfer = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTransfer == null) {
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

      // Reached only when all 24 lookups succeeded; the root is cast a second time for rootView,
      // so rootView and drawerLayout receive the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, adsbanner, adsholder, appBar,
          btnDashPro, btnSendFiles, calleridAnim, container, dashTabLayout, drawerLayout,
          ivCancelSelection, ivNotiIcon, ivPro, llCallerPro, llFileTransfer, navView, rlBottom,
          rlClonePhone, rlFileTransfer, rlSelectedSize, rootLayout, toolbar, txtClonePhone,
          txtFileTransfer, txtSelectedData, txtSelectedSize);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so a missing toolbar is
    // reported with a name ending in id/toolbar rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no throws clause on bind or inflate; the message
    // names only the first missing view, so if both adsbanner and toolbar are absent, only
    // adsbanner is reported because its lookup comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
