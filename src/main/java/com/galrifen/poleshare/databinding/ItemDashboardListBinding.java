/*
 * Holds typed references to the twenty-two child views of the item_dashboard_list layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up every
 * child by id in a fixed order and calls the private constructor only after all of them are found.
 * Each reference is kept in a final field, so the bound set of views never changes after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltaria.lib.ClickablePieChart;
import com.ralrovo.phoneswitch.util.GaugeView;
import com.galrifen.poleshare.R;

public final class ItemDashboardListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts the
   * bound view to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ad;

  /**
   * chart and chart1 share a type but are bound from two distinct ids, so each field refers to its
   * own view.
   */
  @NonNull
  public final ClickablePieChart chart;

  @NonNull
  public final ClickablePieChart chart1;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final ImageView contentadImage;

  @NonNull
  public final GaugeView gaugeView;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final FrameLayout legendLayout;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RelativeLayout llTotalSpace;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  @NonNull
  public final RelativeLayout rlAdsView;

  @NonNull
  public final RelativeLayout rlMoreApp;

  @NonNull
  public final RelativeLayout rlTotalSpace;

  @NonNull
  public final TextView storagePer;

  @NonNull
  public final TextView txtStorage;

  @NonNull
  public final TextView txtTotalSpace;

  @NonNull
  public final TextView txtUsedSpace;

  /**
   * Private, so an instance can only come from bind; it stores each argument as given and does no
   * checks of its own, relying on bind having already found every view.
   */
  private ItemDashboardListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ad,
      @NonNull ClickablePieChart chart, @NonNull ClickablePieChart chart1,
      @NonNull TextView contentadBody, @NonNull TextView contentadCallToAction,
      @NonNull TextView contentadHeadline, @NonNull ImageView contentadImage,
      @NonNull GaugeView gaugeView, @NonNull ImageView ivStorage,
      @NonNull FrameLayout legendLayout, @NonNull RelativeLayout ll, @NonNull LinearLayout llStorage,
      @NonNull RelativeLayout llTotalSpace, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull RelativeLayout rlAdsView,
      @NonNull RelativeLayout rlMoreApp, @NonNull RelativeLayout rlTotalSpace,
      @NonNull TextView storagePer, @NonNull TextView txtStorage, @NonNull TextView txtTotalSpace,
      @NonNull TextView txtUsedSpace) {
    this.rootView = rootView;
    this.ad = ad;
    this.chart = chart;
    this.chart1 = chart1;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.gaugeView = gaugeView;
    this.ivStorage = ivStorage;
    this.legendLayout = legendLayout;
    this.ll = ll;
    this.llStorage = llStorage;
    this.llTotalSpace = llTotalSpace;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rlAdsView = rlAdsView;
    this.rlMoreApp = rlMoreApp;
    this.rlTotalSpace = rlTotalSpace;
    this.storagePer = storagePer;
    this.txtStorage = txtStorage;
    this.txtTotalSpace = txtTotalSpace;
    this.txtUsedSpace = txtUsedSpace;
  }

  /**
   * Returns the exact RelativeLayout that bind received, not a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no parent-derived layout params for the root, and the root
   * is not attached anywhere.
   */
  @NonNull
  public static ItemDashboardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here so that the call returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.item_dashboard_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if a child is missing the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemDashboardListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id so the error can name it.
    int id;
    // The return at the end of this block is reached only when every lookup succeeds; any break
    // skips it, so the code after the block runs only for a missing view.
    missingId: {
      // Only the first missing view is reported: if ad and chart are found but chart1 is absent,
      // id still holds R.id.chart1 when the block is left and the later views are never looked up.
      id = R.id.ad;
      // findChildViewById searches below rootView, so the view may sit at any depth inside the
      // layout rather than only as a direct child.
      ImageView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.chart;
      ClickablePieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart1;
      ClickablePieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.contentad_body;
      TextView contentadBody = ViewBindings.findChildViewById(rootView, id);
      if (contentadBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      TextView contentadCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (contentadCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView contentadHeadline = ViewBindings.findChildViewById(rootView, id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_image;
      ImageView contentadImage = ViewBindings.findChildViewById(rootView, id);
      if (contentadImage == null) {
        break missingId;
      }

      id = R.id.gauge_view;
      GaugeView gaugeView = ViewBindings.findChildViewById(rootView, id);
      if (gaugeView == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      FrameLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llStorage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.ll_total_space;
      RelativeLayout llTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (llTotalSpace == null) {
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

      id = R.id.rl_ads_view;
      RelativeLayout rlAdsView = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsView == null) {
        break missingId;
      }

      id = R.id.rl_more_app;
      RelativeLayout rlMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreApp == null) {
        break missingId;
      }

      id = R.id.rl_total_space;
      RelativeLayout rlTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSpace == null) {
        break missingId;
      }

      id = R.id.storagePer;
      TextView storagePer = ViewBindings.findChildViewById(rootView, id);
      if (storagePer == null) {
        break missingId;
      }

      id = R.id.txt_storage;
      TextView txtStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtStorage == null) {
        break missingId;
      }

      id = R.id.txt_total_space;
      TextView txtTotalSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSpace == null) {
        break missingId;
      }

      id = R.id.txt_used_space;
      TextView txtUsedSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedSpace == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemDashboardListBinding((RelativeLayout) rootView, ad, chart, chart1,
          contentadBody, contentadCallToAction, contentadHeadline, contentadImage, gaugeView,
          ivStorage, legendLayout, ll, llStorage, llTotalSpace, nativeAdsbanner, nativeAdsholder,
          rlAdsView, rlMoreApp, rlTotalSpace, storagePer, txtStorage, txtTotalSpace, txtUsedSpace);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing chart1 gives
    // a message ending in id/chart1 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so it reaches whoever called bind or either
    // inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
