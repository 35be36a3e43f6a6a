/*
 * Wraps the views of the activity_tutorial_1 layout in one object, so callers reach them through
 * typed final fields instead of looking each one up. A caller either inflates the layout with one
 * of the inflate methods or passes an already inflated tree to bind. Both paths end in bind, which
 * finds all eleven child views and only then calls the private constructor. Every public field of
 * a returned instance is therefore non-null, and a tree lacking any of those ids fails at once
 * with that id's resource name in the exception message.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.application.tutorial.R;

public final class ActivityTutorial1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBanner;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cnstBottom;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView ivCard1;

  @NonNull
  public final AppCompatImageView ivCard2;

  @NonNull
  public final AppCompatImageView ivCard3;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout viewLl;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityTutorial1Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adsBanner,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cnstBottom, @NonNull TextView description,
      @NonNull AppCompatImageView ivCard1, @NonNull AppCompatImageView ivCard2,
      @NonNull AppCompatImageView ivCard3, @NonNull LottieAnimationView lottie,
      @NonNull AppCompatTextView title, @NonNull LinearLayout viewLl) {
    this.rootView = rootView;
    this.adsBanner = adsBanner;
    this.btnNext = btnNext;
    this.cl = cl;
    this.cnstBottom = cnstBottom;
    this.description = description;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.lottie = lottie;
    this.title = title;
    this.viewLl = viewLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params suited to
    // parent without adding the view; the view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial1Binding bind(@NonNull View rootView) {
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

      id = R.id.iv_card1;
      AppCompatImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      AppCompatImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.iv_card3;
      AppCompatImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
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

      id = R.id.view_ll;
      LinearLayout viewLl = ViewBindings.findChildViewById(rootView, id);
      if (viewLl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityTutorial1Binding((ConstraintLayout) rootView, adsBanner, btnNext, cl,
          cnstBottom, description, ivCard1, ivCard2, ivCard3, lottie, title, viewLl);
    }
    // Turns the numeric id into its full resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
