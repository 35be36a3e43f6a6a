/*
 * Binds the views of the activity_main_new layout to one object whose root is a CoordinatorLayout,
 * with each required child in a public final field. Two of the fields are not views but nested
 * bindings: the children with IDs content_layout and pendingimport are found like the others, then
 * handed to AppBarMainNewBinding.bind and PendingImportAlartBinding.bind, and only the resulting
 * bindings are stored. Both inflate overloads end in bind, which checks each child in a fixed
 * order. It builds the binding through the private constructor when all are present, and otherwise
 * throws with the name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.galrifen.poleshare.R;

public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind casts the one root view for each of the two fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout adsContainer;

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
  public final FrameLayout container;

  /**
   * A nested binding over the content_layout child; views inside that child are reached through
   * its fields, not through fields of this class.
   */
  @NonNull
  public final AppBarMainNewBinding contentLayout;

  @NonNull
  public final RelativeLayout floatChatBoard;

  @NonNull
  public final ImageView imgCallerid;

  @NonNull
  public final ImageView imgMoreOption;

  @NonNull
  public final ImageView ivCancelSelection;

  @NonNull
  public final ImageView ivNotiIcon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LinearLayout lChatAnim;

  @NonNull
  public final LinearLayout llCallerPro;

  @NonNull
  public final LinearLayout llFileTransfer;

  /**
   * Nested binding over the pendingimport child, built by PendingImportAlartBinding.bind while
   * this class's bind runs.
   */
  @NonNull
  public final PendingImportAlartBinding pendingimport;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlClonePhone;

  @NonNull
  public final RelativeLayout rlFileTransfer;

  @NonNull
  public final RelativeLayout rlSelectedSize;

  /**
   * Not looked up by ID: bind sets it to the root itself, so it equals what getRoot returns.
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
   * Private, so only bind creates instances; the two nested bindings arrive here already built,
   * and no argument is checked again.
   */
  private ActivityMainNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout adsContainer, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull AppBarLayout appBar, @NonNull TextView btnDashPro,
      @NonNull TextView btnSendFiles, @NonNull FrameLayout container,
      @NonNull AppBarMainNewBinding contentLayout, @NonNull RelativeLayout floatChatBoard,
      @NonNull ImageView imgCallerid, @NonNull ImageView imgMoreOption,
      @NonNull ImageView ivCancelSelection, @NonNull ImageView ivNotiIcon,
      @NonNull ImageView ivPro, @NonNull LinearLayout lChatAnim,
      @NonNull LinearLayout llCallerPro, @NonNull LinearLayout llFileTransfer,
      @NonNull PendingImportAlartBinding pendingimport, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlClonePhone, @NonNull RelativeLayout rlFileTransfer,
      @NonNull RelativeLayout rlSelectedSize, @NonNull CoordinatorLayout rootLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtClonePhone,
      @NonNull TextView txtFileTransfer, @NonNull TextView txtSelectedData,
      @NonNull TextView txtSelectedSize) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.btnDashPro = btnDashPro;
    this.btnSendFiles = btnSendFiles;
    this.container = container;
    this.contentLayout = contentLayout;
    this.floatChatBoard = floatChatBoard;
    this.imgCallerid = imgCallerid;
    this.imgMoreOption = imgMoreOption;
    this.ivCancelSelection = ivCancelSelection;
    this.ivNotiIcon = ivNotiIcon;
    this.ivPro = ivPro;
    this.lChatAnim = lChatAnim;
    this.llCallerPro = llCallerPro;
    this.llFileTransfer = llFileTransfer;
    this.pendingimport = pendingimport;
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
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams until the caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent,
    // while a given parent still supplies LayoutParams; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    // Passing attachToParent as true needs a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing child throws while the root stays attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the view that was
    // not found, and the code after the block reports it.
    missingId: {
      // Lookups run in this fixed order, which decides the error: if adsContainer and toolbar are
      // both missing, only adsContainer is reported.
      id = R.id.adsContainer;
      RelativeLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Typed as plain View because only the nested binding made from it is stored, not the view
      // itself.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs in the middle of the lookups: any exception from the nested bind passes straight out
      // of this method, so the views after it are not checked and the missing-ID message below is
      // not produced.
      AppBarMainNewBinding binding_contentLayout = AppBarMainNewBinding.bind(contentLayout);

      id = R.id.floatChatBoard;
      RelativeLayout floatChatBoard = ViewBindings.findChildViewById(rootView, id);
      if (floatChatBoard == null) {
        break missingId;
      }

      id = R.id.img_callerid;
      ImageView imgCallerid = ViewBindings.findChildViewById(rootView, id);
      if (imgCallerid == null) {
        break missingId;
      }

      id = R.id.imgMoreOption;
      ImageView imgMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreOption == null) {
        break missingId;
      }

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

      id = R.id.lChatAnim;
      LinearLayout lChatAnim = ViewBindings.findChildViewById(rootView, id);
      if (lChatAnim == null) {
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

      id = R.id.pendingimport;
      View pendingimport = ViewBindings.findChildViewById(rootView, id);
      if (pendingimport == null) {
        break missingId;
      }
      // Same pattern as content_layout: the found view is wrapped in its own binding, and the raw
      // view is not kept.
      PendingImportAlartBinding binding_pendingimport = PendingImportAlartBinding.bind(pendingimport);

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

      // Cast rather than searched, so no root_layout child ID is required here; a root that is not
      // a CoordinatorLayout fails with ClassCastException, after both nested binds above have
      // already run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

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

      // Reached only when every lookup succeeded and both nested binds returned; the root is cast
      // again for rootView, matching rootLayout.
      return new ActivityMainNewBinding((CoordinatorLayout) rootView, adsContainer, adsbanner,
          adsholder, appBar, btnDashPro, btnSendFiles, container, binding_contentLayout,
          floatChatBoard, imgCallerid, imgMoreOption, ivCancelSelection, ivNotiIcon, ivPro,
          lChatAnim, llCallerPro, llFileTransfer, binding_pendingimport, rlBottom, rlClonePhone,
          rlFileTransfer, rlSelectedSize, rootLayout, toolbar, txtClonePhone, txtFileTransfer,
          txtSelectedData, txtSelectedSize);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message shows a
    // readable name such as one ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no throws clause on bind or inflate; only the first
    // missing view in lookup order is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
