/*
 * Binds dialog_choose_platform. inflate builds the layout, and bind looks up fifteen required
 * children by id in a fixed order, then passes them with the root to the private constructor. As
 * soon as one lookup returns null, control leaves the labelled block and a NullPointerException
 * names that id, so no instance is ever built with a missing field. getRoot() returns the same
 * RelativeLayout that bind received.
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

public final class DialogChoosePlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned as a LinearLayout. If the view with this id has another type,
   * the assignment in bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  /**
   * This is a RelativeLayout, not a Button. Any click handling goes on the container itself.
   */
  @NonNull
  public final RelativeLayout btnAndroid;

  @NonNull
  public final RelativeLayout btnIos;

  @NonNull
  public final TextView cancelLinkBtn;

  @NonNull
  public final ImageView icCross;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final LinearLayout llSharingPlatform;

  @NonNull
  public final TextView shareLinkBtn;

  @NonNull
  public final TextView txtAndroidShare;

  @NonNull
  public final TextView txtAppLink;

  @NonNull
  public final TextView txtChoosePlatform;

  @NonNull
  public final TextView txtIosShare;

  /**
   * Typed as a plain View, so a widget of any class with id view1 satisfies the lookup. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View view1;

  /**
   * Also a plain View; the same rule as view1 holds for the view2 id.
   */
  @NonNull
  public final View view2;

  /**
   * The constructor is private, so every instance comes from bind with all fifteen children found.
   */
  private DialogChoosePlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull RelativeLayout btnAndroid, @NonNull RelativeLayout btnIos,
      @NonNull TextView cancelLinkBtn, @NonNull ImageView icCross, @NonNull ImageView imgCopy,
      @NonNull LinearLayout llSharingPlatform, @NonNull TextView shareLinkBtn,
      @NonNull TextView txtAndroidShare, @NonNull TextView txtAppLink,
      @NonNull TextView txtChoosePlatform, @NonNull TextView txtIosShare, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.btnAndroid = btnAndroid;
    this.btnIos = btnIos;
    this.cancelLinkBtn = cancelLinkBtn;
    this.icCross = icCross;
    this.imgCopy = imgCopy;
    this.llSharingPlatform = llSharingPlatform;
    this.shareLinkBtn = shareLinkBtn;
    this.txtAndroidShare = txtAndroidShare;
    this.txtAppLink = txtAppLink;
    this.txtChoosePlatform = txtChoosePlatform;
    this.txtIosShare = txtIosShare;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is returned detached and its root layout attributes are not
    // applied until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent. The separate
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing child throws after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogChoosePlatformBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The fixed order decides which id is reported. For example, if adsholder and view2 are both
      // missing, adsbanner passes, and the error names adsholder.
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

      id = R.id.btn_android;
      RelativeLayout btnAndroid = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroid == null) {
        break missingId;
      }

      id = R.id.btn_ios;
      RelativeLayout btnIos = ViewBindings.findChildViewById(rootView, id);
      if (btnIos == null) {
        break missingId;
      }

      id = R.id.cancel_link_btn;
      TextView cancelLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelLinkBtn == null) {
        break missingId;
      }

      // Typed lookups such as this ImageView rely on the layout's element type matching; a
      // mismatch surfaces as ClassCastException at the assignment.
      id = R.id.ic_cross;
      ImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.ll_sharing_platform;
      LinearLayout llSharingPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llSharingPlatform == null) {
        break missingId;
      }

      id = R.id.share_link_btn;
      TextView shareLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkBtn == null) {
        break missingId;
      }

      id = R.id.txt_android_share;
      TextView txtAndroidShare = ViewBindings.findChildViewById(rootView, id);
      if (txtAndroidShare == null) {
        break missingId;
      }

      id = R.id.txt_app_link;
      TextView txtAppLink = ViewBindings.findChildViewById(rootView, id);
      if (txtAppLink == null) {
        break missingId;
      }

      id = R.id.txt_choose_platform;
      TextView txtChoosePlatform = ViewBindings.findChildViewById(rootView, id);
      if (txtChoosePlatform == null) {
        break missingId;
      }

      id = R.id.txt_ios_share;
      TextView txtIosShare = ViewBindings.findChildViewById(rootView, id);
      if (txtIosShare == null) {
        break missingId;
      }

      // Because this is a plain View lookup, only the absence of the id can fail it; the view's
      // type cannot.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every child has
      // been found.
      return new DialogChoosePlatformBinding((RelativeLayout) rootView, adsbanner, adsholder,
          btnAndroid, btnIos, cancelLinkBtn, icCross, imgCopy, llSharingPlatform, shareLinkBtn,
          txtAndroidShare, txtAppLink, txtChoosePlatform, txtIosShare, view1, view2);
    }
    // getResourceName gives the full "package:id/entry" name, e.g.
    // "com.galrifen.poleshare:id/view2" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
