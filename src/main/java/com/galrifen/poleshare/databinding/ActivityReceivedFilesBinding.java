/*
 * Wraps the received-files layout in typed references to its app bar, toolbar, cards, two
 * RecyclerViews, text views and the linear layouts named for ads. Callers reach it through inflate
 * or bind, and inflate hands its freshly inflated root to bind. bind checks 12 child ids in a set
 * order. It builds the binding only when all of them resolve, and otherwise reports the first one
 * it cannot find.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.galrifen.poleshare.R;

public final class ActivityReceivedFilesBinding implements ViewBinding {
  /**
   * RelativeLayout at the top of the layout, returned unchanged by getRoot; all references below
   * live inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  /**
   * Material Components types are bound directly, so callers can use their specific methods
   * without casting.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cvImport;

  @NonNull
  public final CardView cvReceived;

  @NonNull
  public final LinearLayout nativeAdsbanner;

  @NonNull
  public final LinearLayout nativeAdsholder;

  /**
   * Only looked up here; no adapter or layout manager is set in this class, so both lists stay
   * empty until the caller configures them.
   */
  @NonNull
  public final RecyclerView rvCategoryImport;

  @NonNull
  public final RecyclerView rvCategoryReceived;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvImportRequired;

  @NonNull
  public final TextView tvSuccessfullyRequired;

  /**
   * Private and fed solely by bind, so every instance has all 12 child references set.
   */
  private ActivityReceivedFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull AppBarLayout appBar, @NonNull CardView cvImport, @NonNull CardView cvReceived,
      @NonNull LinearLayout nativeAdsbanner, @NonNull LinearLayout nativeAdsholder,
      @NonNull RecyclerView rvCategoryImport, @NonNull RecyclerView rvCategoryReceived,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvImportRequired,
      @NonNull TextView tvSuccessfullyRequired) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.cvImport = cvImport;
    this.cvReceived = cvReceived;
    this.nativeAdsbanner = nativeAdsbanner;
    this.nativeAdsholder = nativeAdsholder;
    this.rvCategoryImport = rvCategoryImport;
    this.rvCategoryReceived = rvCategoryReceived;
    this.toolbar = toolbar;
    this.tvImportRequired = tvImportRequired;
    this.tvSuccessfullyRequired = tvSuccessfullyRequired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a standalone tree with no parent
    // LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams during inflation; attaching happens
    // separately below, and requesting it without a parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_received_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedFilesBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw after it can read which id failed last.
    int id;
    // The block either returns a binding or is left by a break on the first null lookup, so later
    // ids are never checked after one miss.
    missingId: {
      // adsbanner and adsholder use the same ids as the permission layout's fields; the search
      // stays inside rootView, so each layout resolves its own copies.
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

      id = R.id.cv_import;
      CardView cvImport = ViewBindings.findChildViewById(rootView, id);
      if (cvImport == null) {
        break missingId;
      }

      id = R.id.cv_received;
      CardView cvReceived = ViewBindings.findChildViewById(rootView, id);
      if (cvReceived == null) {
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

      id = R.id.rv_category_import;
      RecyclerView rvCategoryImport = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryImport == null) {
        break missingId;
      }

      id = R.id.rv_category_received;
      RecyclerView rvCategoryReceived = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryReceived == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_import_required;
      TextView tvImportRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvImportRequired == null) {
        break missingId;
      }

      id = R.id.tv_successfully_required;
      TextView tvSuccessfullyRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessfullyRequired == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root class throws ClassCastException
      // at this point.
      return new ActivityReceivedFilesBinding((RelativeLayout) rootView, adsbanner, adsholder,
          appBar, cvImport, cvReceived, nativeAdsbanner, nativeAdsholder, rvCategoryImport,
          rvCategoryReceived, toolbar, tvImportRequired, tvSuccessfullyRequired);
    }
    // Turns the int id into its "package:id/name" form. Example: if every lookup up to
    // nativeAdsholder succeeds and rv_category_import is absent, the message ends in
    // ":id/rv_category_import".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
