/*
 * Inflates the dialog_inapp_feature_confirmation layout and resolves five of its child views, one
 * of them a Lottie animation view, into final fields. Both inflate overloads end in bind, which
 * checks every id before constructing, so an instance exists only when all five views were found.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.poleshare.R;

public final class DialogInappFeatureConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icCross;

  /**
   * From the Lottie library; bind needs only that the view under lottie_limit is a
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView lottieLimit;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpgrade;

  private DialogInappFeatureConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icCross, @NonNull LottieAnimationView lottieLimit,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtUpgrade) {
    this.rootView = rootView;
    this.icCross = icCross;
    this.lottieLimit = lottieLimit;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtUpgrade = txtUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInappFeatureConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInappFeatureConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent; attachToParent is
    // honoured by the addView that follows.
    View root = inflater.inflate(R.layout.dialog_inapp_feature_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInappFeatureConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_cross;
      // Lookups run in this order, so if both ic_cross and txt_title are absent, the error names
      // ic_cross.
      ImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.lottie_limit;
      LottieAnimationView lottieLimit = ViewBindings.findChildViewById(rootView, id);
      if (lottieLimit == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_upgrade;
      TextView txtUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgrade == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DialogInappFeatureConfirmationBinding((RelativeLayout) rootView, icCross,
          lottieLimit, txtSubtitle, txtTitle, txtUpgrade);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
