/*
 * Binds the activity_tutorial_2 layout to eight typed fields, adding a previous button to the next
 * button. Both inflate overloads funnel into bind, which looks up each child id in a fixed order
 * and builds the instance only when none is absent. Callers can rely on every public field being
 * non-null. A missing view ends the lookups at once with a NullPointerException naming that view's
 * resource.
 */
package com.application.tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.application.tutorial.R;

public final class ActivityTutorial2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnPrevious;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cnstBottom;

  @NonNull
  public final TextView description;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private ActivityTutorial2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cnstBottom, @NonNull TextView description,
      @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.cl = cl;
    this.cnstBottom = cnstBottom;
    this.description = description;
    this.lottie = lottie;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though the inflater does not attach; adding happens
    // separately, and only on request.
    View root = inflater.inflate(R.layout.activity_tutorial_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adsBanner;
      LinearLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      AppCompatButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cnstBottom;
      ConstraintLayout cnstBottom = ViewBindings.findChildViewById(rootView, id);
      if (cnstBottom == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new ActivityTutorial2Binding((ConstraintLayout) rootView, adsBanner, btnNext,
          btnPrevious, cl, cnstBottom, description, lottie, title);
    }
    // getResourceName gives a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
