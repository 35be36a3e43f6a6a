/*
 * Ties the fragment_single_file_transfer layout to typed fields, so callers can reach its six
 * child views without their own findViewById calls. Both inflate overloads end in bind. bind looks
 * each required child up by ID in a fixed order and fails on the first one that is absent. The
 * child under R.id.floating_toolbar is wrapped in its own LayoutDashToolbarBinding instead of
 * being stored as a bare view.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galrifen.poleshare.R;

public final class FragmentSingleFileTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnReceive;

  @NonNull
  public final TabLayout dashTabLayout;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding built in bind from the view found under R.id.floating_toolbar, not that
   * raw View.
   */
  @NonNull
  public final LayoutDashToolbarBinding floatingToolbar;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSingleFileTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton btnReceive, @NonNull TabLayout dashTabLayout,
      @NonNull View divider, @NonNull LayoutDashToolbarBinding floatingToolbar,
      @NonNull RelativeLayout rlMain, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.dashTabLayout = dashTabLayout;
    this.divider = divider;
    this.floatingToolbar = floatingToolbar;
    this.rlMain = rlMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentSingleFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleFileTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without attaching the view. Attaching then happens below, and only when asked. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_single_file_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleFileTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // so the code after the block can name exactly that view. Reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.btn_receive;
      ExtendedFloatingActionButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.dash_tab_layout;
      TabLayout dashTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashTabLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.floating_toolbar;
      View floatingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbar == null) {
        break missingId;
      }
      // Hands the nested view's own child lookups to LayoutDashToolbarBinding.bind, which runs
      // before rl_main and viewPager are checked.
      LayoutDashToolbarBinding binding_floatingToolbar = LayoutDashToolbarBinding.bind(floatingToolbar);

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new FragmentSingleFileTransferBinding((RelativeLayout) rootView, btnReceive,
          dashTabLayout, divider, binding_floatingToolbar, rlMain, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
