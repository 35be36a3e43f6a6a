/*
 * Exposes the transfer-history screen's twelve views, including its app bar, toolbar, selection
 * summary row and history container, as non-null typed fields. Callers inflate through an inflate
 * overload or hand an existing root to bind. bind searches beneath that root for each id in turn
 * and builds the immutable holder once all are present. A missing id makes it throw
 * NullPointerException with that id's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galrifen.poleshare.R;

/**
 * The private constructor is reached only from bind, after each view has been checked for null.
 */
public final class ActivityTransferHistoryBinding implements ViewBinding {
  /**
   * This is the root view cast to RelativeLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnSendFiles;

  @NonNull
  public final FrameLayout containerHistory;

  @NonNull
  public final ImageView ivCancelSelection;

  @NonNull
  public final RelativeLayout rlSelectedSize;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSelected;

  @NonNull
  public final TextView txtSelectedData;

  @NonNull
  public final TextView txtSelectedSize;

  private ActivityTransferHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull AppBarLayout appBar, @NonNull TextView btnSendFiles,
      @NonNull FrameLayout containerHistory, @NonNull ImageView ivCancelSelection,
      @NonNull RelativeLayout rlSelectedSize, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView txtSelected, @NonNull TextView txtSelectedData,
      @NonNull TextView txtSelectedSize) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.btnSendFiles = btnSendFiles;
    this.containerHistory = containerHistory;
    this.ivCancelSelection = ivCancelSelection;
    this.rlSelectedSize = rlSelectedSize;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.txtSelected = txtSelected;
    this.txtSelectedData = txtSelectedData;
    this.txtSelectedSize = txtSelectedSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and the view is attached on the next line when
    // asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id is set before every lookup, so the error path reads the id whose lookup returned null. If
    // app_bar were missing, adsbanner and adsholder would already have been found and the message
    // would name app_bar.
    missingId: {
      // findChildViewById searches only beneath rootView. Ids such as adsbanner or toolbar that
      // also appear in other layouts match only the copy inside this tree.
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
      // The returned type follows the declared variable. A view under app_bar that is not an
      // AppBarLayout fails this assignment with ClassCastException, not a null result.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_send_files;
      TextView btnSendFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFiles == null) {
        break missingId;
      }

      id = R.id.container_history;
      FrameLayout containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.iv_cancel_selection;
      ImageView ivCancelSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSelection == null) {
        break missingId;
      }

      id = R.id.rl_selected_size;
      RelativeLayout rlSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedSize == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSelected;
      TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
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

      // This cast needs a RelativeLayout root and throws ClassCastException after the lookups for
      // any other type.
      return new ActivityTransferHistoryBinding((RelativeLayout) rootView, adsbanner, adsholder,
          appBar, btnSendFiles, containerHistory, ivCancelSelection, rlSelectedSize, titleText,
          toolbar, txtSelected, txtSelectedData, txtSelectedSize);
    }
    // The integer id becomes a package:type/entry name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
