/*
 * Binds the fragment_single_sharing_file layout, whose only required child is a RecyclerView, to a
 * typed field. inflate produces the view, and bind checks for that child before building the
 * object.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class FragmentSingleSharingFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSingleFile;

  private FragmentSingleSharingFileBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSingleFile) {
    this.rootView = rootView;
    this.rvSingleFile = rvSingleFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleSharingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleSharingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params. When attachToParent is
    // true the caller must give a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_sharing_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSharingFileBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means R.id.rv_single_file was missing, and the
    // exception below reports its resource name.
    missingId: {
      id = R.id.rv_single_file;
      RecyclerView rvSingleFile = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleFile == null) {
        break missingId;
      }

      // Casts to FrameLayout, so a different top-level view type throws ClassCastException.
      return new FragmentSingleSharingFileBinding((FrameLayout) rootView, rvSingleFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
