/*
 * Gives typed access to the views of the share tutorial layout, whose top view is a
 * NestedScrollView. Inflating goes through inflate, which always finishes in bind. bind resolves
 * the 13 child ids one after another and either returns a fully populated, immutable binding or
 * throws for the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityPoleShareTutorialBinding implements ViewBinding {
  /**
   * Scrolling container at the top of the layout; getRoot returns it with its NestedScrollView
   * type intact, so callers can scroll it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnInstallPolshare;

  /**
   * Kept as a plain View, so the layout may place any widget under this id; every other reference
   * here has a concrete widget type.
   */
  @NonNull
  public final View centerview;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final ImageView ivPoleshare;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvStep1Desc;

  @NonNull
  public final TextView tvStep2Desc;

  @NonNull
  public final TextView tvStep3Desc;

  @NonNull
  public final TextView txtGlobalshare;

  @NonNull
  public final TextView txtLocalShare;

  @NonNull
  public final TextView txtPolshare;

  @NonNull
  public final TextView txtWeshare;

  /**
   * Reachable only from bind, which calls it after all 13 lookups have returned non-null
   * references.
   */
  private ActivityPoleShareTutorialBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnInstallPolshare, @NonNull View centerview, @NonNull CardView cvCancel,
      @NonNull ImageView ivPoleshare, @NonNull LinearLayout llCenter,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvStep1Desc, @NonNull TextView tvStep2Desc,
      @NonNull TextView tvStep3Desc, @NonNull TextView txtGlobalshare,
      @NonNull TextView txtLocalShare, @NonNull TextView txtPolshare,
      @NonNull TextView txtWeshare) {
    this.rootView = rootView;
    this.btnInstallPolshare = btnInstallPolshare;
    this.centerview = centerview;
    this.cvCancel = cvCancel;
    this.ivPoleshare = ivPoleshare;
    this.llCenter = llCenter;
    this.rlHeader = rlHeader;
    this.tvStep1Desc = tvStep1Desc;
    this.tvStep2Desc = tvStep2Desc;
    this.tvStep3Desc = tvStep3Desc;
    this.txtGlobalshare = txtGlobalshare;
    this.txtLocalShare = txtLocalShare;
    this.txtPolshare = txtPolshare;
    this.txtWeshare = txtWeshare;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoleShareTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached tree and is
    // responsible for placing getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoleShareTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_pole_share_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing an expected id fails in the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityPoleShareTutorialBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the labeled block is left early it holds exactly the id
    // whose lookup returned null.
    int id;
    // Lookups run in a fixed sequence and stop at the first null. For example, if tv_step2_desc
    // and txt_weshare were both absent, only tv_step2_desc would be reported, because it is
    // checked first.
    missingId: {
      id = R.id.btn_install_polshare;
      TextView btnInstallPolshare = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallPolshare == null) {
        break missingId;
      }

      id = R.id.centerview;
      View centerview = ViewBindings.findChildViewById(rootView, id);
      if (centerview == null) {
        break missingId;
      }

      id = R.id.cv_cancel;
      CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.iv_poleshare;
      ImageView ivPoleshare = ViewBindings.findChildViewById(rootView, id);
      if (ivPoleshare == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_step1_desc;
      TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Desc == null) {
        break missingId;
      }

      id = R.id.tv_step2_desc;
      TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Desc == null) {
        break missingId;
      }

      id = R.id.tv_step3_desc;
      TextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Desc == null) {
        break missingId;
      }

      id = R.id.txt_globalshare;
      TextView txtGlobalshare = ViewBindings.findChildViewById(rootView, id);
      if (txtGlobalshare == null) {
        break missingId;
      }

      id = R.id.txt_local_share;
      TextView txtLocalShare = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalShare == null) {
        break missingId;
      }

      id = R.id.txt_polshare;
      TextView txtPolshare = ViewBindings.findChildViewById(rootView, id);
      if (txtPolshare == null) {
        break missingId;
      }

      id = R.id.txt_weshare;
      TextView txtWeshare = ViewBindings.findChildViewById(rootView, id);
      if (txtWeshare == null) {
        break missingId;
      }

      // Casting assumes bind received this layout's own root; a root of another class raises
      // ClassCastException here instead of the missing-id error.
      return new ActivityPoleShareTutorialBinding((NestedScrollView) rootView, btnInstallPolshare,
          centerview, cvCancel, ivPoleshare, llCenter, rlHeader, tvStep1Desc, tvStep2Desc,
          tvStep3Desc, txtGlobalshare, txtLocalShare, txtPolshare, txtWeshare);
    }
    // Resolves the numeric id to its "package:id/name" resource name so the error names the view,
    // not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
