/*
 * Wraps the views of the activity_main_old layout in one object whose fields are resolved once, so
 * callers reach each view without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up every required id in a fixed order, wraps the floating
 * toolbar in its own nested binding, and calls the private constructor only when every lookup
 * succeeded. A missing id stops bind at the first failure with a NullPointerException naming that
 * id, so a partly filled instance is never built.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.galrifen.poleshare.R;

/**
 * Each public field is final and set once by the constructor, so the references stay fixed for the
 * life of the instance.
 */
public final class ActivityMainOldBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnPhoneSwitch;

  @NonNull
  public final LinearLayout btnReceive;

  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final TextView btnSendSingle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout dashTabLayout;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds a nested binding for the included toolbar layout rather than the bare view; that
   * layout's views are reached through it.
   */
  @NonNull
  public final LayoutDashToolbarBinding floatingToolbar;

  @NonNull
  public final ImageView ivCancelSelection;

  @NonNull
  public final ImageView ivNotiIcon;

  @NonNull
  public final LinearLayout llSharingBtn;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlTotalSelectedSize;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtSelectedData;

  @NonNull
  public final TextView txtSelectedSize;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup
   * returned non-null.
   */
  private ActivityMainOldBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout btnPhoneSwitch, @NonNull LinearLayout btnReceive,
      @NonNull LinearLayout btnSend, @NonNull TextView btnSendSingle,
      @NonNull FrameLayout container, @NonNull TabLayout dashTabLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull LayoutDashToolbarBinding floatingToolbar,
      @NonNull ImageView ivCancelSelection, @NonNull ImageView ivNotiIcon,
      @NonNull LinearLayout llSharingBtn, @NonNull NavigationView navView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlTotalSelectedSize, @NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtSelectedData,
      @NonNull TextView txtSelectedSize, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.btnPhoneSwitch = btnPhoneSwitch;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.btnSendSingle = btnSendSingle;
    this.container = container;
    this.dashTabLayout = dashTabLayout;
    this.drawerLayout = drawerLayout;
    this.floatingToolbar = floatingToolbar;
    this.ivCancelSelection = ivCancelSelection;
    this.ivNotiIcon = ivNotiIcon;
    this.llSharingBtn = llSharingBtn;
    this.navView = navView;
    this.rlBottom = rlBottom;
    this.rlMain = rlMain;
    this.rlTotalSelectedSize = rlTotalSelectedSize;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.txtSelectedData = txtSelectedData;
    this.txtSelectedSize = txtSelectedSize;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout passed to bind, the same object as the drawerLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root by hand; passing parent still lets the
    // inflater build layout params suited to it. parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // was not found. The order below decides which one is reported when several are missing: with
    // both adsbanner and viewPager absent, the message names adsbanner.
    missingId: {
      id = R.id.adsbanner;
      // The result takes the type of the variable it is assigned to, so a view with this id but
      // another class fails with ClassCastException rather than returning null.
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

      id = R.id.btn_phone_switch;
      LinearLayout btnPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      LinearLayout btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_send;
      LinearLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_send_single;
      TextView btnSendSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSingle == null) {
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

      // No lookup or null check here: the root itself is the drawer. A root that is not a
      // DrawerLayout throws ClassCastException, but only after the nine lookups above have
      // succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.floating_toolbar;
      View floatingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbar == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before any of the remaining ids are
      // checked.
      LayoutDashToolbarBinding binding_floatingToolbar = LayoutDashToolbarBinding.bind(floatingToolbar);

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

      id = R.id.ll_sharing_btn;
      LinearLayout llSharingBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSharingBtn == null) {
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

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rl_total_selected_size;
      RelativeLayout rlTotalSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSelectedSize == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the private root
      // field.
      return new ActivityMainOldBinding((DrawerLayout) rootView, adsbanner, adsholder, appBar,
          btnPhoneSwitch, btnReceive, btnSend, btnSendSingle, container, dashTabLayout,
          drawerLayout, binding_floatingToolbar, ivCancelSelection, ivNotiIcon, llSharingBtn,
          navView, rlBottom, rlMain, rlTotalSelectedSize, rootLayout, toolbar, txtSelectedData,
          txtSelectedSize, viewPager);
    }
    // getResourceName gives the name in package:type/entry form, for example <package>:id/app_bar
    // when app_bar was the first missing view, so the message shows a readable id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
