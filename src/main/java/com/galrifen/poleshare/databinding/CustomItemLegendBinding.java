/*
 * Binds custom_item_legend. inflate creates the layout, and bind fetches its two required
 * children, imageViewCircleIndicator and then textViewSliceTitle; the instance is built only when
 * both are found. A missing child raises a NullPointerException that names its id, and the root
 * must be a RelativeLayout.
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

import com.galrifen.poleshare.R;

public final class CustomItemLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCircleIndicator;

  @NonNull
  public final TextView textViewSliceTitle;

  private CustomItemLegendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCircleIndicator, @NonNull TextView textViewSliceTitle) {
    this.rootView = rootView;
    this.imageViewCircleIndicator = imageViewCircleIndicator;
    this.textViewSliceTitle = textViewSliceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its own layout attributes go unused
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root.
    // parent.addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemLegendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This child is checked first, so if both children are missing, the message names
      // imageViewCircleIndicator.
      id = R.id.imageViewCircleIndicator;
      ImageView imageViewCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircleIndicator == null) {
        break missingId;
      }

      id = R.id.textViewSliceTitle;
      TextView textViewSliceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSliceTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // both children were found.
      return new CustomItemLegendBinding((RelativeLayout) rootView, imageViewCircleIndicator,
          textViewSliceTitle);
    }
    // id still holds the failed lookup, so textViewSliceTitle is reported only when the first
    // child was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
