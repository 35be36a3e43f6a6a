/*
 * Holds typed references to the views of the `activity_send` layout so that code using it can
 * reach each widget without its own `findViewById` calls. Control runs `inflate` → `bind` → the
 * private constructor. `inflate` builds the view tree from `R.layout.activity_send` and optionally
 * attaches it to a parent. `bind` then looks up each required child id in a fixed order and passes
 * the results to the constructor. If any id is missing, no binding is created and a
 * `NullPointerException` naming that resource is thrown. After construction every field is final,
 * so one binding always points at the same view tree it was built from.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.galrifen.poleshare.R;

/**
 * Immutable holder of one inflated layout: the only way to get an instance is through `bind`,
 * which guarantees that every public field is non-null before the private constructor runs. Code
 * that needs a different view tree must build a new binding rather than reuse this one.
 */
public final class ActivitySendBinding implements ViewBinding {
  /**
   * The root passed to `bind`, kept private and exposed only through `getRoot` as required by
   * `ViewBinding`. `bind` casts the incoming view to `CoordinatorLayout` only after all child
   * lookups succeed. A root of another type therefore fails with a `ClassCastException` rather
   * than the missing-id error.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout appsCancel;

  @NonNull
  public final RelativeLayout appsNext;

  @NonNull
  public final RelativeLayout bgCategory;

  @NonNull
  public final RelativeLayout bgFolder;

  @NonNull
  public final RelativeLayout bgTime;

  @NonNull
  public final RelativeLayout bgTotalSize;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icSelectionCancel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCategoryToolbar;

  @NonNull
  public final ImageView ivFileViewType;

  @NonNull
  public final ImageView ivFolderToolbar;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivTimeToolbar;

  @NonNull
  public final ImageView ivTotalSizeToolbar;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Typed as `CardView` because `bind` assigns the result of the generic lookup to this type. The
   * view found under its id must be a `CardView` or a subclass, or the assignment in `bind` throws
   * `ClassCastException`.
   */
  @NonNull
  public final CardView llSingleTransferProgress;

  @NonNull
  public final CardView llTransferProgress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlDataSelected;

  @NonNull
  public final RelativeLayout rlEstimateTime;

  @NonNull
  public final RelativeLayout rlFolderSelected;

  @NonNull
  public final RelativeLayout rlGlobalShare;

  @NonNull
  public final RelativeLayout rlPauseResume;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlSingleTransferProgress;

  @NonNull
  public final RelativeLayout rlTotalSize;

  @NonNull
  public final RelativeLayout rlTransferProgress;

  /**
   * Typed as the appcompat `Toolbar`, while `toolbar1` below is a `MaterialToolbar`; the two come
   * from separate ids and are looked up independently.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialToolbar toolbar1;

  /**
   * Declared as plain `View`, so any widget type under this id is accepted by `bind`, but only
   * `View` methods are available without a cast.
   */
  @NonNull
  public final View toolbarCenter;

  @NonNull
  public final ProgressBar transferProgressBar;

  @NonNull
  public final ProgressBar transferProgressSingle;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtEstimateTime;

  @NonNull
  public final TextView txtFileProgress;

  @NonNull
  public final TextView txtPauseBtn;

  @NonNull
  public final TextView txtPauseResume;

  @NonNull
  public final TextView txtSelectedType;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtSharePs;

  @NonNull
  public final TextView txtSingleTimeReq;

  @NonNull
  public final TextView txtSingleTransferSize;

  @NonNull
  public final TextView txtStop;

  @NonNull
  public final TextView txtStopSingle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalDataSelected;

  @NonNull
  public final TextView txtTotalFolderSelected;

  @NonNull
  public final TextView txtTotalSize;

  @NonNull
  public final TextView txtTransferDataRequired;

  @NonNull
  public final TextView txtTransferProgress;

  /**
   * The field name and its id are spelled as they appear in the layout resource. Renaming either
   * side alone breaks the `R.id` reference in `bind` at compile time.
   */
  @NonNull
  public final TextView txtTrasnferDataSize;

  @NonNull
  public final TextView txtTrasnferDataSizeFormat;

  /**
   * Private so that instances come only from `bind`, which has already null-checked every
   * argument. The constructor itself only assigns and performs no checks of its own.
   */
  private ActivitySendBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout appsCancel, @NonNull RelativeLayout appsNext,
      @NonNull RelativeLayout bgCategory, @NonNull RelativeLayout bgFolder,
      @NonNull RelativeLayout bgTime, @NonNull RelativeLayout bgTotalSize,
      @NonNull FrameLayout container, @NonNull ImageView icSelectionCancel,
      @NonNull ImageView ivBack, @NonNull ImageView ivCategoryToolbar,
      @NonNull ImageView ivFileViewType, @NonNull ImageView ivFolderToolbar,
      @NonNull ImageView ivLoading, @NonNull ImageView ivTimeToolbar,
      @NonNull ImageView ivTotalSizeToolbar, @NonNull LinearLayout llBottom,
      @NonNull CardView llSingleTransferProgress, @NonNull CardView llTransferProgress,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlDataSelected, @NonNull RelativeLayout rlEstimateTime,
      @NonNull RelativeLayout rlFolderSelected, @NonNull RelativeLayout rlGlobalShare,
      @NonNull RelativeLayout rlPauseResume, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlSingleTransferProgress, @NonNull RelativeLayout rlTotalSize,
      @NonNull RelativeLayout rlTransferProgress, @NonNull Toolbar toolbar,
      @NonNull MaterialToolbar toolbar1, @NonNull View toolbarCenter,
      @NonNull ProgressBar transferProgressBar, @NonNull ProgressBar transferProgressSingle,
      @NonNull TextView txtCancel, @NonNull TextView txtEstimateTime,
      @NonNull TextView txtFileProgress, @NonNull TextView txtPauseBtn,
      @NonNull TextView txtPauseResume, @NonNull TextView txtSelectedType,
      @NonNull TextView txtShare, @NonNull TextView txtSharePs, @NonNull TextView txtSingleTimeReq,
      @NonNull TextView txtSingleTransferSize, @NonNull TextView txtStop,
      @NonNull TextView txtStopSingle, @NonNull TextView txtTitle,
      @NonNull TextView txtTotalDataSelected, @NonNull TextView txtTotalFolderSelected,
      @NonNull TextView txtTotalSize, @NonNull TextView txtTransferDataRequired,
      @NonNull TextView txtTransferProgress, @NonNull TextView txtTrasnferDataSize,
      @NonNull TextView txtTrasnferDataSizeFormat) {
    // Assignments only copy references; the views stay owned by the view hierarchy, so this
    // binding sees later changes made to them through any other reference.
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.appBar = appBar;
    this.appsCancel = appsCancel;
    this.appsNext = appsNext;
    this.bgCategory = bgCategory;
    this.bgFolder = bgFolder;
    this.bgTime = bgTime;
    this.bgTotalSize = bgTotalSize;
    this.container = container;
    this.icSelectionCancel = icSelectionCancel;
    this.ivBack = ivBack;
    this.ivCategoryToolbar = ivCategoryToolbar;
    this.ivFileViewType = ivFileViewType;
    this.ivFolderToolbar = ivFolderToolbar;
    this.ivLoading = ivLoading;
    this.ivTimeToolbar = ivTimeToolbar;
    this.ivTotalSizeToolbar = ivTotalSizeToolbar;
    this.llBottom = llBottom;
    this.llSingleTransferProgress = llSingleTransferProgress;
    this.llTransferProgress = llTransferProgress;
    this.rlBottom = rlBottom;
    this.rlCancel = rlCancel;
    this.rlDataSelected = rlDataSelected;
    this.rlEstimateTime = rlEstimateTime;
    this.rlFolderSelected = rlFolderSelected;
    this.rlGlobalShare = rlGlobalShare;
    this.rlPauseResume = rlPauseResume;
    this.rlShare = rlShare;
    this.rlSingleTransferProgress = rlSingleTransferProgress;
    this.rlTotalSize = rlTotalSize;
    this.rlTransferProgress = rlTransferProgress;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.toolbarCenter = toolbarCenter;
    this.transferProgressBar = transferProgressBar;
    this.transferProgressSingle = transferProgressSingle;
    this.txtCancel = txtCancel;
    this.txtEstimateTime = txtEstimateTime;
    this.txtFileProgress = txtFileProgress;
    this.txtPauseBtn = txtPauseBtn;
    this.txtPauseResume = txtPauseResume;
    this.txtSelectedType = txtSelectedType;
    this.txtShare = txtShare;
    this.txtSharePs = txtSharePs;
    this.txtSingleTimeReq = txtSingleTimeReq;
    this.txtSingleTransferSize = txtSingleTransferSize;
    this.txtStop = txtStop;
    this.txtStopSingle = txtStopSingle;
    this.txtTitle = txtTitle;
    this.txtTotalDataSelected = txtTotalDataSelected;
    this.txtTotalFolderSelected = txtTotalFolderSelected;
    this.txtTotalSize = txtTotalSize;
    this.txtTransferDataRequired = txtTransferDataRequired;
    this.txtTransferProgress = txtTransferProgress;
    this.txtTrasnferDataSize = txtTrasnferDataSize;
    this.txtTrasnferDataSizeFormat = txtTrasnferDataSizeFormat;
  }

  /**
   * Satisfies `ViewBinding`, so generic code can get the top-level view without knowing this
   * class's concrete type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance on every call, the one originally given to `bind`.
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. With a null parent, the
   * layout parameters declared on the XML root are not turned into real `LayoutParams`, since
   * there is no parent to generate them.
   */
  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with `(inflater, null, false)`.
    return inflate(inflater, null, false);
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because it is dereferenced directly
   * at `addView`. When it is false, `parent` may be null and is only used by the inflater to build
   * layout parameters.
   */
  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes `false` as the attach flag, even when the caller asked for attachment. With
    // `true`, `LayoutInflater.inflate` returns the parent instead of the inflated root, and `bind`
    // would then search and cast the wrong view. Attachment is instead done by hand on the next
    // lines, after the returned root is known.
    View root = inflater.inflate(R.layout.activity_send, parent, false);
    if (attachToParent) {
      // Adds the freshly inflated root as the last child of `parent`, using the layout parameters
      // the inflater built from that parent.
      parent.addView(root);
    }
    // Lookups run only after inflation (and attachment, if requested), so a missing id is reported
    // after the view has already been added to `parent`.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree, for example one produced elsewhere from the
   * same layout. Each of the 57 required ids is resolved in a fixed order, and the root is cast
   * last.
   */
  @NonNull
  public static ActivitySendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being attempted, so that after a `break` it still names the view
    // that was not found. It is declared outside the labeled block so the error path below can
    // read it.
    int id;
    // Labeled block used as an early exit: any `break missingId` skips the rest of the lookups and
    // the constructor and lands on the error path after the block. The only way out of the block
    // without breaking is the `return`.
    missingId: {
      // Lookups happen in a fixed order, and only the first missing id is ever reported. If both
      // `adsholder` and `txt_title` were absent, the message would name `adsholder`, since its
      // lookup comes earlier and breaks out before `txt_title` is tried.
      id = R.id.adsbanner;
      // `findChildViewById` is generic in its return type, so the cast to `LinearLayout` happens
      // at this assignment. A view found under this id but of another type throws
      // `ClassCastException` here, not the missing-id exception.
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.adsholder;
      LinearLayout adsholder = ViewBindings.findChildViewById(rootView, id);
      if (adsholder == null) {
        break missingId;
      }

      // Resource ids in the layout use their own naming (here `app_bar`), while fields use the
      // camel-case form. The `R.id` constant must match the XML id exactly, whatever the field is
      // called.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appsCancel;
      RelativeLayout appsCancel = ViewBindings.findChildViewById(rootView, id);
      if (appsCancel == null) {
        break missingId;
      }

      id = R.id.appsNext;
      RelativeLayout appsNext = ViewBindings.findChildViewById(rootView, id);
      if (appsNext == null) {
        break missingId;
      }

      id = R.id.bg_category;
      RelativeLayout bgCategory = ViewBindings.findChildViewById(rootView, id);
      if (bgCategory == null) {
        break missingId;
      }

      id = R.id.bg_folder;
      RelativeLayout bgFolder = ViewBindings.findChildViewById(rootView, id);
      if (bgFolder == null) {
        break missingId;
      }

      id = R.id.bg_time;
      RelativeLayout bgTime = ViewBindings.findChildViewById(rootView, id);
      if (bgTime == null) {
        break missingId;
      }

      id = R.id.bg_total_size;
      RelativeLayout bgTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (bgTotalSize == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_selection_cancel;
      ImageView icSelectionCancel = ViewBindings.findChildViewById(rootView, id);
      if (icSelectionCancel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_category_toolbar;
      ImageView ivCategoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryToolbar == null) {
        break missingId;
      }

      id = R.id.iv_file_view_type;
      ImageView ivFileViewType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileViewType == null) {
        break missingId;
      }

      id = R.id.iv_folder_toolbar;
      ImageView ivFolderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderToolbar == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_time_toolbar;
      ImageView ivTimeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_total_size_toolbar;
      ImageView ivTotalSizeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalSizeToolbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Looked up as a `CardView`; the XML element with this id must be a `CardView` for the
      // assignment to succeed.
      id = R.id.ll_single_transfer_progress;
      CardView llSingleTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (llSingleTransferProgress == null) {
        break missingId;
      }

      id = R.id.ll_transfer_progress;
      CardView llTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (llTransferProgress == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_data_selected;
      RelativeLayout rlDataSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlDataSelected == null) {
        break missingId;
      }

      id = R.id.rl_estimate_time;
      RelativeLayout rlEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEstimateTime == null) {
        break missingId;
      }

      id = R.id.rl_folder_selected;
      RelativeLayout rlFolderSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSelected == null) {
        break missingId;
      }

      id = R.id.rl_global_share;
      RelativeLayout rlGlobalShare = ViewBindings.findChildViewById(rootView, id);
      if (rlGlobalShare == null) {
        break missingId;
      }

      id = R.id.rl_pause_resume;
      RelativeLayout rlPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (rlPauseResume == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_single_transfer_progress;
      RelativeLayout rlSingleTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleTransferProgress == null) {
        break missingId;
      }

      id = R.id.rl_total_size;
      RelativeLayout rlTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalSize == null) {
        break missingId;
      }

      id = R.id.rl_transfer_progress;
      RelativeLayout rlTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlTransferProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      MaterialToolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Accepted as any `View`, so this lookup can fail only through absence, never through a type
      // mismatch.
      id = R.id.toolbar_center;
      View toolbarCenter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenter == null) {
        break missingId;
      }

      // This id is written in camel case in the resource, unlike most others here, and is
      // referenced exactly as declared.
      id = R.id.transferProgressBar;
      ProgressBar transferProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (transferProgressBar == null) {
        break missingId;
      }

      id = R.id.transferProgressSingle;
      ProgressBar transferProgressSingle = ViewBindings.findChildViewById(rootView, id);
      if (transferProgressSingle == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_estimate_time;
      TextView txtEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimateTime == null) {
        break missingId;
      }

      id = R.id.txt_file_progress;
      TextView txtFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtFileProgress == null) {
        break missingId;
      }

      id = R.id.txt_pause_btn;
      TextView txtPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseBtn == null) {
        break missingId;
      }

      id = R.id.txt_pause_resume;
      TextView txtPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseResume == null) {
        break missingId;
      }

      id = R.id.txt_selected_type;
      TextView txtSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedType == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_share_ps;
      TextView txtSharePs = ViewBindings.findChildViewById(rootView, id);
      if (txtSharePs == null) {
        break missingId;
      }

      id = R.id.txt_single_time_req;
      TextView txtSingleTimeReq = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleTimeReq == null) {
        break missingId;
      }

      id = R.id.txt_single_transfer_size;
      TextView txtSingleTransferSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleTransferSize == null) {
        break missingId;
      }

      id = R.id.txt_stop;
      TextView txtStop = ViewBindings.findChildViewById(rootView, id);
      if (txtStop == null) {
        break missingId;
      }

      id = R.id.txt_stop_single;
      TextView txtStopSingle = ViewBindings.findChildViewById(rootView, id);
      if (txtStopSingle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_total_data_selected;
      TextView txtTotalDataSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDataSelected == null) {
        break missingId;
      }

      id = R.id.txt_total_folder_selected;
      TextView txtTotalFolderSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFolderSelected == null) {
        break missingId;
      }

      id = R.id.txt_total_size;
      TextView txtTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSize == null) {
        break missingId;
      }

      id = R.id.txt_transfer_data_required;
      TextView txtTransferDataRequired = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDataRequired == null) {
        break missingId;
      }

      id = R.id.txt_transfer_progress;
      TextView txtTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferProgress == null) {
        break missingId;
      }

      id = R.id.txt_trasnfer_data_size;
      TextView txtTrasnferDataSize = ViewBindings.findChildViewById(rootView, id);
      if (txtTrasnferDataSize == null) {
        break missingId;
      }

      // Last of the 57 lookups. Reaching the line after this check means every required child was
      // found.
      id = R.id.txt_trasnfer_data_size_format;
      TextView txtTrasnferDataSizeFormat = ViewBindings.findChildViewById(rootView, id);
      if (txtTrasnferDataSizeFormat == null) {
        break missingId;
      }

      // The cast of `rootView` happens only here, after all children are known to exist. A root
      // that is not a `CoordinatorLayout` therefore throws `ClassCastException` only when the
      // layout is otherwise complete. The argument order must match the constructor's parameter
      // list exactly, because many neighbouring parameters share a type and a swap would still
      // compile.
      return new ActivitySendBinding((CoordinatorLayout) rootView, adsbanner, adsholder, appBar,
          appsCancel, appsNext, bgCategory, bgFolder, bgTime, bgTotalSize, container,
          icSelectionCancel, ivBack, ivCategoryToolbar, ivFileViewType, ivFolderToolbar, ivLoading,
          ivTimeToolbar, ivTotalSizeToolbar, llBottom, llSingleTransferProgress,
          llTransferProgress, rlBottom, rlCancel, rlDataSelected, rlEstimateTime, rlFolderSelected,
          rlGlobalShare, rlPauseResume, rlShare, rlSingleTransferProgress, rlTotalSize,
          rlTransferProgress, toolbar, toolbar1, toolbarCenter, transferProgressBar,
          transferProgressSingle, txtCancel, txtEstimateTime, txtFileProgress, txtPauseBtn,
          txtPauseResume, txtSelectedType, txtShare, txtSharePs, txtSingleTimeReq,
          txtSingleTransferSize, txtStop, txtStopSingle, txtTitle, txtTotalDataSelected,
          txtTotalFolderSelected, txtTotalSize, txtTransferDataRequired, txtTransferProgress,
          txtTrasnferDataSize, txtTrasnferDataSizeFormat);
    }
    // Turns the numeric id left over from the failed lookup into its full resource name, in the
    // usual `package:type/entry` form. The message then says which view is missing rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked `NullPointerException`, so callers of `inflate` and `bind` need no
    // `try`. The exception stops the screen from starting with a binding whose `@NonNull` fields
    // would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
