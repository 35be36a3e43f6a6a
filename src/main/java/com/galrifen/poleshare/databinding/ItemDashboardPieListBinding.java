/*
 * Holds typed references to the twenty-six child views of the item_dashboard_pie_list layout under
 * a RelativeLayout root. Compared with ItemDashboardListBinding it keeps a single
 * ClickablePieChart, adds a PieChart from the MPAndroidChart library, the llWithPer, llWithoutPer
 * and rlSemi containers and three txtCenter text views, and has no GaugeView. Both inflate methods
 * feed bind, which checks every id in a fixed order before calling the private constructor. A
 * binding that is returned therefore has every field set to a found view.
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
import com.github.mikephil.charting.charts.PieChart;
import com.galrifen.poleshare.R;

public final class ItemDashboardPieListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the RelativeLayout type matches the cast that bind applies to
   * the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ad;

  /**
   * A separate field and id from pieChart, even though both hold pie charts; the two are bound
   * independently.
   */
  @NonNull
  public final ClickablePieChart chart;

  @NonNull
  public final TextView contentadBody;

  @NonNull
  public final TextView contentadCallToAction;

  @NonNull
  public final TextView contentadHeadline;

  @NonNull
  public final ImageView contentadImage;

  @NonNull
  public final FrameLayout legendLayout;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RelativeLayout llTotalSpace;

  /**
   * llWithPer and llWithoutPer are both required, so the layout must contain both; bind fails if
   * either is missing.
   */
  @NonNull
  public final LinearLayout llWithPer;

  @NonNull
  public final LinearLayout llWithoutPer;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  /**
   * Declared with the charting library's PieChart type rather than ClickablePieChart, which
   * decides what methods callers can reach on it.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout rlAdsView;

  @NonNull
  public final RelativeLayout rlMoreApp;

  @NonNull
  public final RelativeLayout rlSemi;

  @NonNull
  public final RelativeLayout rlTotalSpace;

  @NonNull
  public final TextView storagePer;

  @NonNull
  public final TextView txtCenterDetails;

  @NonNull
  public final TextView txtCenterHeader;

  @NonNull
  public final TextView txtCenterPer;

  @NonNull
  public final TextView txtStorage;

  @NonNull
  public final TextView txtTotalSpace;

  @NonNull
  public final TextView txtUsedSpace;

  /**
   * Private, so bind is the only way to build one; it assigns each argument unchanged and checks
   * nothing, relying on bind having found all twenty-six views.
   */
  private ItemDashboardPieListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ad,
      @NonNull ClickablePieChart chart, @NonNull TextView contentadBody,
      @NonNull TextView contentadCallToAction, @NonNull TextView contentadHeadline,
      @NonNull ImageView contentadImage, @NonNull FrameLayout legendLayout,
      @NonNull RelativeLayout ll, @NonNull LinearLayout llStorage,
      @NonNull RelativeLayout llTotalSpace, @NonNull LinearLayout llWithPer,
      @NonNull LinearLayout llWithoutPer, @NonNull LinearLayout nativeAdsbanner,
      @NonNull LinearLayout nativeAdsholder, @NonNull PieChart pieChart,
      @NonNull RelativeLayout rlAdsView, @NonNull RelativeLayout rlMoreApp,
      @NonNull RelativeLayout rlSemi, @NonNull RelativeLayout rlTotalSpace,
      @NonNull TextView storagePer, @NonNull TextView txtCenterDetails,
      @NonNull TextView txtCenterHeader, @NonNull TextView txtCenterPer,
      @NonNull TextView txtStorage, @NonNull TextView txtTotalSpace,
      @NonNull TextView txtUsedSpace) {
    this.rootView = rootView;
    this.ad = ad;
    this.chart = chart;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadImage = contentadImage;
    this.legendLayout = legendLayout;
    this.ll = ll;
    this.llStorage = llStorage;
    this.llTotalSpace = llTotalSpace;
    this.llWithPer = llWithPer;
    this.llWithoutPer = llWithoutPer;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.pieChart = pieChart;
    this.rlAdsView = rlAdsView;
    this.rlMoreApp = rlMoreApp;
    this.rlSemi = rlSemi;
    this.rlTotalSpace = rlTotalSpace;
    this.storagePer = storagePer;
    this.txtCenterDetails = txtCenterDetails;
    this.txtCenterHeader = txtCenterHeader;
    this.txtCenterPer = txtCenterPer;
    this.txtStorage = txtStorage;
    this.txtTotalSpace = txtTotalSpace;
    this.txtUsedSpace = txtUsedSpace;
  }

  /**
   * Returns the same root view that was handed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no layout params derived from a
   * parent.
   */
  @NonNull
  public static ItemDashboardPieListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardPieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call so that the inflater returns the layout's own root
    // rather than the parent; the parent is still used so the root gets matching layout params.
    View root = inflater.inflate(R.layout.item_dashboard_pie_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing child throws after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDashboardPieListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id so the error can name it.
    int id;
    // Each break leaves this block before its return, so reaching the lines after it means one
    // view was not found and id names that view.
    missingId: {
      // The order of lookups decides which view is reported: if every view up to llWithoutPer is
      // found but nativeAdsbanner is absent, id ends as R.id.nativeAdsbanner and pieChart and the
      // rest are never looked up.
      id = R.id.ad;
      // The search covers descendants of rootView, so nesting depth inside the layout does not
      // matter.
      ImageView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.chart;
      ClickablePieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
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

      id = R.id.llWithPer;
      LinearLayout llWithPer = ViewBindings.findChildViewById(rootView, id);
      if (llWithPer == null) {
        break missingId;
      }

      id = R.id.llWithoutPer;
      LinearLayout llWithoutPer = ViewBindings.findChildViewById(rootView, id);
      if (llWithoutPer == null) {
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

      id = R.id.pieChart;
      // The result is cast to PieChart on assignment, so a view at this id that is not a PieChart
      // throws ClassCastException instead of breaking out of the block.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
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

      id = R.id.rlSemi;
      RelativeLayout rlSemi = ViewBindings.findChildViewById(rootView, id);
      if (rlSemi == null) {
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

      id = R.id.txtCenterDetails;
      TextView txtCenterDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterDetails == null) {
        break missingId;
      }

      id = R.id.txtCenterHeader;
      TextView txtCenterHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterHeader == null) {
        break missingId;
      }

      id = R.id.txtCenterPer;
      TextView txtCenterPer = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterPer == null) {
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

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new ItemDashboardPieListBinding((RelativeLayout) rootView, ad, chart, contentadBody,
          contentadCallToAction, contentadHeadline, contentadImage, legendLayout, ll, llStorage,
          llTotalSpace, llWithPer, llWithoutPer, nativeAdsbanner, nativeAdsholder, pieChart,
          rlAdsView, rlMoreApp, rlSemi, rlTotalSpace, storagePer, txtCenterDetails,
          txtCenterHeader, txtCenterPer, txtStorage, txtTotalSpace, txtUsedSpace);
    }
    // Converts the numeric id of the first missing view into its resource name, so a missing
    // rlSemi gives a message ending in id/rlSemi.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and not caught here, so it propagates to callers of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
