/*
 * Binds the activity_tutorial_3 layout to eight typed fields, with the same next and previous
 * buttons as the second tutorial screen. Here, though, the view with id lottie is held as a plain
 * ImageView, so callers get only ImageView methods on it. Both inflate overloads end in bind,
 * which checks each id in order and creates the instance only when every view was found. Otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.application.tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.tutorial.R;

public final class ActivityTutorial3Binding implements ViewBinding {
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
  public final ImageView lottie;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller and passes views already checked for presence.
   */
  private ActivityTutorial3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsBanner, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnPrevious, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout cnstBottom, @NonNull TextView description,
      @NonNull ImageView lottie, @NonNull AppCompatTextView title) {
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
  public static ActivityTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params; the addView
    // below does the attaching only when asked.
    View root = inflater.inflate(R.layout.activity_tutorial_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial3Binding bind(@NonNull View rootView) {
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
      ImageView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all eight views were found.
      return new ActivityTutorial3Binding((ConstraintLayout) rootView, adsBanner, btnNext,
          btnPrevious, cl, cnstBottom, description, lottie, title);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
