/*
 * Binds the three child views of the view-all transfer layout to typed fields. inflate creates the
 * layout and then calls bind, and bind may be used on an existing root. Each id is looked up
 * beneath the root in order, and the first one missing triggers a NullPointerException naming it.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * The constructor is private, so every instance comes from bind with three non-null views.
 */
public final class ActivityTransferViewAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final FrameLayout container;

  private ActivityTransferViewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsbanner, @NonNull LinearLayout adsholder,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and attaching is a separate step, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_transfer_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferViewAllBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // A break leaves id holding the failed lookup. If only container is absent, both ad views are
    // found first and the message names container.
    missingId: {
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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTransferViewAllBinding((RelativeLayout) rootView, adsbanner, adsholder,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
