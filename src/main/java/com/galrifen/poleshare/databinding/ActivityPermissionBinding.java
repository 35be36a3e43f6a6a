/*
 * Binds the permission screen's layout to typed references so callers reach its views without
 * their own id lookups. Callers either inflate the layout through one of the two inflate methods,
 * or hand an already inflated root to bind. Both paths end in bind, which looks up all 21 child
 * ids below the root in a fixed order. Either every reference is found and wrapped in one
 * immutable instance, or a NullPointerException names the first id that was not found. No state is
 * shared between instances, and nothing is read from the views after binding.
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

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot so callers cannot swap
   * it; every public field below is a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final RelativeLayout btnGrant;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CardView cvPermissions;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final RelativeLayout rlOnboardingImg;

  @NonNull
  public final RelativeLayout rlOverlay;

  @NonNull
  public final RelativeLayout rlPhoneState;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtCallerID;

  @NonNull
  public final TextView txtCalleridDesc;

  @NonNull
  public final TextView txtGrant;

  /**
   * Held as a plain View, so bind accepts any widget class under this id; callers must cast before
   * using type-specific methods. The same holds for txtStep7 and view1.
   */
  @NonNull
  public final View txtOverlay;

  @NonNull
  public final TextView txtOverlayDesc;

  @NonNull
  public final TextView txtOverlayHeading;

  @NonNull
  public final TextView txtPhoneDesc;

  @NonNull
  public final TextView txtPhoneHeading;

  @NonNull
  public final View txtStep7;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to build an instance; as bind returns only after every lookup
   * succeeded, no field of a live instance is null.
   */
  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull RelativeLayout btnGrant, @NonNull TextView btnSkip, @NonNull CardView cvPermissions,
      @NonNull RelativeLayout header, @NonNull ImageView ivPermission,
      @NonNull RelativeLayout rlOnboardingImg, @NonNull RelativeLayout rlOverlay,
      @NonNull RelativeLayout rlPhoneState, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtCallerID, @NonNull TextView txtCalleridDesc, @NonNull TextView txtGrant,
      @NonNull View txtOverlay, @NonNull TextView txtOverlayDesc,
      @NonNull TextView txtOverlayHeading, @NonNull TextView txtPhoneDesc,
      @NonNull TextView txtPhoneHeading, @NonNull View txtStep7, @NonNull View view1) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.btnGrant = btnGrant;
    this.btnSkip = btnSkip;
    this.cvPermissions = cvPermissions;
    this.header = header;
    this.ivPermission = ivPermission;
    this.rlOnboardingImg = rlOnboardingImg;
    this.rlOverlay = rlOverlay;
    this.rlPhoneState = rlPhoneState;
    this.scrollView = scrollView;
    this.txtCallerID = txtCallerID;
    this.txtCalleridDesc = txtCalleridDesc;
    this.txtGrant = txtGrant;
    this.txtOverlay = txtOverlay;
    this.txtOverlayDesc = txtOverlayDesc;
    this.txtOverlayHeading = txtOverlayHeading;
    this.txtPhoneDesc = txtPhoneDesc;
    this.txtPhoneHeading = txtPhoneHeading;
    this.txtStep7 = txtStep7;
    this.view1 = view1;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout; this is the view to
   * hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout_ attributes have nothing to resolve against, and the
    // returned tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attaching is always left to the next step, so the returned root is the layout's own top view
    // and not the parent. A true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the lookup
    // that failed.
    int id;
    // Any failed lookup breaks out of this block past the return and falls through to the throw.
    // Lookups stop at the first miss, so at most one missing id is ever reported even when several
    // are absent.
    missingId: {
      id = R.id.adsbanner;
      // ViewBindings.findChildViewById searches below rootView rather than the whole window, so
      // ids reused in other layouts cannot be picked up from outside this tree; it returns null on
      // no match.
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.adsholder;
      LinearLayout adsholder = ViewBindings.findChildViewById(rootView, id);
      if (adsholder == null) {
        break missingId;
      }

      id = R.id.btn_grant;
      RelativeLayout btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cv_permissions;
      CardView cvPermissions = ViewBindings.findChildViewById(rootView, id);
      if (cvPermissions == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_permission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.rl_onboarding_img;
      RelativeLayout rlOnboardingImg = ViewBindings.findChildViewById(rootView, id);
      if (rlOnboardingImg == null) {
        break missingId;
      }

      id = R.id.rl_overlay;
      RelativeLayout rlOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlOverlay == null) {
        break missingId;
      }

      id = R.id.rl_phone_state;
      RelativeLayout rlPhoneState = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneState == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_CallerID;
      TextView txtCallerID = ViewBindings.findChildViewById(rootView, id);
      if (txtCallerID == null) {
        break missingId;
      }

      id = R.id.txt_callerid_desc;
      TextView txtCalleridDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCalleridDesc == null) {
        break missingId;
      }

      id = R.id.txt_grant;
      TextView txtGrant = ViewBindings.findChildViewById(rootView, id);
      if (txtGrant == null) {
        break missingId;
      }

      id = R.id.txt_overlay;
      View txtOverlay = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlay == null) {
        break missingId;
      }

      id = R.id.txt_overlay_desc;
      TextView txtOverlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayDesc == null) {
        break missingId;
      }

      id = R.id.txt_overlay_heading;
      TextView txtOverlayHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayHeading == null) {
        break missingId;
      }

      id = R.id.txt_phone_desc;
      TextView txtPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDesc == null) {
        break missingId;
      }

      id = R.id.txt_phone_heading;
      TextView txtPhoneHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneHeading == null) {
        break missingId;
      }

      id = R.id.txt_step_7;
      View txtStep7 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep7 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires that the root is a RelativeLayout; binding a root of another class fails
      // here with a ClassCastException, after all lookups have passed.
      return new ActivityPermissionBinding((RelativeLayout) rootView, adsbanner, adsholder,
          btnGrant, btnSkip, cvPermissions, header, ivPermission, rlOnboardingImg, rlOverlay,
          rlPhoneState, scrollView, txtCallerID, txtCalleridDesc, txtGrant, txtOverlay,
          txtOverlayDesc, txtOverlayHeading, txtPhoneDesc, txtPhoneHeading, txtStep7, view1);
    }
    // getResourceName turns the int id back into the "package:id/name" form. Example: adsbanner
    // and adsholder are found but btn_grant is not, so id still holds R.id.btn_grant at the break
    // and the message ends in ":id/btn_grant".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind; a caller never receives a binding with a
    // missing reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
