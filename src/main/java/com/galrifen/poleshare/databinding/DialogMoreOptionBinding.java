/*
 * Wraps the more-options dialog layout. inflate loads R.layout.dialog_more_option, can add it to a
 * parent, and hands the root to bind. bind looks up thirty-six child views by id and passes them,
 * with the root, to the private constructor. Callers then reach the views through the public final
 * fields and the root through getRoot. Because bind is the only caller of the constructor and
 * stops at the first lookup that returns null, a returned instance never holds a null field. A
 * missing view instead ends the call with a NullPointerException that names that view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * Holds the root RelativeLayout and one typed reference per looked-up child. The constructor is
 * private, so instances come only from bind, and code that receives one can use every field
 * without a null check.
 */
public final class DialogMoreOptionBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, typed as RelativeLayout after the cast there; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerads;

  @NonNull
  public final ImageView icCross;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final LinearLayout llIapSideNav;

  @NonNull
  public final LinearLayout llSharingPlatform;

  @NonNull
  public final ImageView mgAbout;

  @NonNull
  public final ImageView mgCallerId;

  @NonNull
  public final ImageView mgFeedback;

  @NonNull
  public final ImageView mgGoPro;

  @NonNull
  public final ImageView mgLang;

  @NonNull
  public final ImageView mgMoreApps;

  @NonNull
  public final ImageView mgPauseList;

  @NonNull
  public final ImageView mgPendingImport;

  @NonNull
  public final ImageView mgRate;

  @NonNull
  public final ImageView mgShare;

  @NonNull
  public final RelativeLayout revokeconstant;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCallerId;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final RelativeLayout rlMoreApps;

  @NonNull
  public final RelativeLayout rlPauseList;

  @NonNull
  public final RelativeLayout rlPendingImport;

  @NonNull
  public final RelativeLayout rlRate;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtCallerId;

  @NonNull
  public final TextView txtChoosePlatform;

  @NonNull
  public final TextView txtFeedback;

  @NonNull
  public final TextView txtGoPro;

  @NonNull
  public final TextView txtLang;

  @NonNull
  public final TextView txtMoreApps;

  @NonNull
  public final TextView txtPauseList;

  @NonNull
  public final TextView txtPendingImport;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtShare;

  /**
   * Only stores its arguments: bind has already rejected every null, so no checks are repeated
   * here. The argument order must match the call at the end of bind. Many parameters share
   * ImageView, RelativeLayout or TextView, so swapping two of them would still compile and
   * silently wire the wrong views to the fields.
   */
  private DialogMoreOptionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bannerads,
      @NonNull ImageView icCross, @NonNull ImageView ivApp, @NonNull LinearLayout llIapSideNav,
      @NonNull LinearLayout llSharingPlatform, @NonNull ImageView mgAbout,
      @NonNull ImageView mgCallerId, @NonNull ImageView mgFeedback, @NonNull ImageView mgGoPro,
      @NonNull ImageView mgLang, @NonNull ImageView mgMoreApps, @NonNull ImageView mgPauseList,
      @NonNull ImageView mgPendingImport, @NonNull ImageView mgRate, @NonNull ImageView mgShare,
      @NonNull RelativeLayout revokeconstant, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlCallerId, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlLang, @NonNull RelativeLayout rlMoreApps,
      @NonNull RelativeLayout rlPauseList, @NonNull RelativeLayout rlPendingImport,
      @NonNull RelativeLayout rlRate, @NonNull RelativeLayout rlShare, @NonNull TextView txtAbout,
      @NonNull TextView txtCallerId, @NonNull TextView txtChoosePlatform,
      @NonNull TextView txtFeedback, @NonNull TextView txtGoPro, @NonNull TextView txtLang,
      @NonNull TextView txtMoreApps, @NonNull TextView txtPauseList,
      @NonNull TextView txtPendingImport, @NonNull TextView txtRate, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.bannerads = bannerads;
    this.icCross = icCross;
    this.ivApp = ivApp;
    this.llIapSideNav = llIapSideNav;
    this.llSharingPlatform = llSharingPlatform;
    this.mgAbout = mgAbout;
    this.mgCallerId = mgCallerId;
    this.mgFeedback = mgFeedback;
    this.mgGoPro = mgGoPro;
    this.mgLang = mgLang;
    this.mgMoreApps = mgMoreApps;
    this.mgPauseList = mgPauseList;
    this.mgPendingImport = mgPendingImport;
    this.mgRate = mgRate;
    this.mgShare = mgShare;
    this.revokeconstant = revokeconstant;
    this.rlAbout = rlAbout;
    this.rlCallerId = rlCallerId;
    this.rlFeedback = rlFeedback;
    this.rlLang = rlLang;
    this.rlMoreApps = rlMoreApps;
    this.rlPauseList = rlPauseList;
    this.rlPendingImport = rlPendingImport;
    this.rlRate = rlRate;
    this.rlShare = rlShare;
    this.txtAbout = txtAbout;
    this.txtCallerId = txtCallerId;
    this.txtChoosePlatform = txtChoosePlatform;
    this.txtFeedback = txtFeedback;
    this.txtGoPro = txtGoPro;
    this.txtLang = txtLang;
    this.txtMoreApps = txtMoreApps;
    this.txtPauseList = txtPauseList;
    this.txtPendingImport = txtPendingImport;
    this.txtRate = txtRate;
    this.txtShare = txtShare;
  }

  /**
   * Declared as RelativeLayout instead of plain View, narrowing the ViewBinding return type so
   * callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has nothing to resolve the root element's layout_width
   * and layout_height attributes against. The root is returned detached, and the caller attaches
   * it wherever it is shown.
   */
  @NonNull
  public static DialogMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so LayoutInflater returns the layout's own root rather than
    // parent, which is what bind needs. Passing parent still lets it build LayoutParams for that
    // root from the layout's layout_* attributes.
    View root = inflater.inflate(R.layout.dialog_more_option, parent, false);
    // Adding the view here after inflation has the same effect as attaching during inflation. With
    // attachToParent true and a null parent, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all thirty-six ids, including one inflated elsewhere.
   * rootView itself must be a RelativeLayout, otherwise the cast before the constructor call
   * throws ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static DialogMoreOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // break missingId leaves this block and skips the return, landing on the name lookup with id
    // still holding the id that failed. Only running to the end of the block returns an instance.
    missingId: {
      // Lookups run in the field order of the class, so when several views are missing only the
      // first in this order is named. Fixing that one may then reveal the next.
      id = R.id.bannerads;
      // findChildViewById is generic, so the declared variable type fixes the cast. If a view
      // under this id has an unrelated class, this line throws ClassCastException instead of the
      // lookup yielding null.
      LinearLayout bannerads = ViewBindings.findChildViewById(rootView, id);
      if (bannerads == null) {
        break missingId;
      }

      id = R.id.ic_cross;
      ImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ll_iap_side_nav;
      LinearLayout llIapSideNav = ViewBindings.findChildViewById(rootView, id);
      if (llIapSideNav == null) {
        break missingId;
      }

      id = R.id.ll_sharing_platform;
      LinearLayout llSharingPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llSharingPlatform == null) {
        break missingId;
      }

      id = R.id.mgAbout;
      ImageView mgAbout = ViewBindings.findChildViewById(rootView, id);
      if (mgAbout == null) {
        break missingId;
      }

      id = R.id.mgCallerId;
      ImageView mgCallerId = ViewBindings.findChildViewById(rootView, id);
      if (mgCallerId == null) {
        break missingId;
      }

      id = R.id.mgFeedback;
      ImageView mgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mgFeedback == null) {
        break missingId;
      }

      id = R.id.mgGoPro;
      ImageView mgGoPro = ViewBindings.findChildViewById(rootView, id);
      if (mgGoPro == null) {
        break missingId;
      }

      id = R.id.mgLang;
      ImageView mgLang = ViewBindings.findChildViewById(rootView, id);
      if (mgLang == null) {
        break missingId;
      }

      id = R.id.mgMoreApps;
      ImageView mgMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (mgMoreApps == null) {
        break missingId;
      }

      id = R.id.mgPauseList;
      ImageView mgPauseList = ViewBindings.findChildViewById(rootView, id);
      if (mgPauseList == null) {
        break missingId;
      }

      id = R.id.mgPendingImport;
      ImageView mgPendingImport = ViewBindings.findChildViewById(rootView, id);
      if (mgPendingImport == null) {
        break missingId;
      }

      id = R.id.mgRate;
      ImageView mgRate = ViewBindings.findChildViewById(rootView, id);
      if (mgRate == null) {
        break missingId;
      }

      id = R.id.mgShare;
      ImageView mgShare = ViewBindings.findChildViewById(rootView, id);
      if (mgShare == null) {
        break missingId;
      }

      id = R.id.revokeconstant;
      RelativeLayout revokeconstant = ViewBindings.findChildViewById(rootView, id);
      if (revokeconstant == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlCallerId;
      RelativeLayout rlCallerId = ViewBindings.findChildViewById(rootView, id);
      if (rlCallerId == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rlLang;
      RelativeLayout rlLang = ViewBindings.findChildViewById(rootView, id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.rlMoreApps;
      RelativeLayout rlMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreApps == null) {
        break missingId;
      }

      id = R.id.rlPauseList;
      RelativeLayout rlPauseList = ViewBindings.findChildViewById(rootView, id);
      if (rlPauseList == null) {
        break missingId;
      }

      id = R.id.rlPendingImport;
      RelativeLayout rlPendingImport = ViewBindings.findChildViewById(rootView, id);
      if (rlPendingImport == null) {
        break missingId;
      }

      id = R.id.rlRate;
      RelativeLayout rlRate = ViewBindings.findChildViewById(rootView, id);
      if (rlRate == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.txtAbout;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      id = R.id.txtCallerId;
      TextView txtCallerId = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerId == null) {
        break missingId;
      }

      // The ids txt_choose_platform and ic_cross are also looked up by the new-feature alert
      // binding. Each search covers only the given rootView, so the two layouts do not clash.
      id = R.id.txt_choose_platform;
      TextView txtChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (txtChoosePlatform == null) {
        break missingId;
      }

      id = R.id.txtFeedback;
      TextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      id = R.id.txtGoPro;
      TextView txtGoPro = ViewBindings.findChildViewById(rootView, id);
      if (txtGoPro == null) {
        break missingId;
      }

      id = R.id.txtLang;
      TextView txtLang = ViewBindings.findChildViewById(rootView, id);
      if (txtLang == null) {
        break missingId;
      }

      id = R.id.txtMoreApps;
      TextView txtMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreApps == null) {
        break missingId;
      }

      id = R.id.txtPauseList;
      TextView txtPauseList = ViewBindings.findChildViewById(rootView, id);
      if (txtPauseList == null) {
        break missingId;
      }

      id = R.id.txtPendingImport;
      TextView txtPendingImport = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingImport == null) {
        break missingId;
      }

      id = R.id.txtRate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups found a view. The cast then requires the root
      // passed to bind to be a RelativeLayout.
      return new DialogMoreOptionBinding((RelativeLayout) rootView, bannerads, icCross, ivApp,
          llIapSideNav, llSharingPlatform, mgAbout, mgCallerId, mgFeedback, mgGoPro, mgLang,
          mgMoreApps, mgPauseList, mgPendingImport, mgRate, mgShare, revokeconstant, rlAbout,
          rlCallerId, rlFeedback, rlLang, rlMoreApps, rlPauseList, rlPendingImport, rlRate, rlShare,
          txtAbout, txtCallerId, txtChoosePlatform, txtFeedback, txtGoPro, txtLang, txtMoreApps,
          txtPauseList, txtPendingImport, txtRate, txtShare);
    }
    // The name has the form package:type/entry, e.g. "com.galrifen.poleshare:id/ic_cross", which is
    // easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind, both
    // inflate methods and every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
