/*
 * Exposes five children of the fragment_single_tutorial_two layout, rooted in a LinearLayout, as
 * final fields filled once in the private constructor. bind finds them in field order, and any
 * absent view ends the search with a NullPointerException naming that ID. inflate only builds the
 * hierarchy, optionally adds it to parent, and calls bind.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.poleshare.R;

public final class FragmentSingleTutorialTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTutorialOne;

  @NonNull
  public final LottieAnimationView lottieTutorial;

  /**
   * Held as a LinearLayout, so the view bind finds under R.id.native_ads must be of that type.
   */
  @NonNull
  public final LinearLayout nativeAds;

  @NonNull
  public final TextView txtTransferData;

  @NonNull
  public final TextView txtTransferDataDesc;

  private FragmentSingleTutorialTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTutorialOne, @NonNull LottieAnimationView lottieTutorial,
      @NonNull LinearLayout nativeAds, @NonNull TextView txtTransferData,
      @NonNull TextView txtTransferDataDesc) {
    this.rootView = rootView;
    this.ivTutorialOne = ivTutorialOne;
    this.lottieTutorial = lottieTutorial;
    this.nativeAds = nativeAds;
    this.txtTransferData = txtTransferData;
    this.txtTransferDataDesc = txtTransferDataDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleTutorialTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleTutorialTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. addView attaches the view afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_tutorial_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleTutorialTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tutorial_one;
      // The generic return type is inferred from the variable, so a view with this ID but of
      // another class fails with ClassCastException at the assignment rather than yielding null.
      ImageView ivTutorialOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialOne == null) {
        break missingId;
      }

      id = R.id.lottie_tutorial;
      LottieAnimationView lottieTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lottieTutorial == null) {
        break missingId;
      }

      id = R.id.native_ads;
      LinearLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.txt_transfer_data;
      TextView txtTransferData = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferData == null) {
        break missingId;
      }

      id = R.id.txt_transfer_data_desc;
      TextView txtTransferDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDataDesc == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new FragmentSingleTutorialTwoBinding((LinearLayout) rootView, ivTutorialOne,
          lottieTutorial, nativeAds, txtTransferData, txtTransferDataDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
