/*
 * Gives field access to the views of the layout_album_bottom_sheet layout under a RelativeLayout
 * root. inflate loads the layout and passes its root to bind. bind finds six child views by id,
 * throws at the first one missing, and otherwise builds an instance whose final fields point into
 * the tree that getRoot returns.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class LayoutAlbumBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView icCross;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * Private, so every instance comes from bind, with all six views present.
   */
  private LayoutAlbumBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull ImageView icCross,
      @NonNull RelativeLayout mainLayout, @NonNull TextView noDataFound,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.header = header;
    this.icCross = icCross;
    this.mainLayout = mainLayout;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root that bind expects
    // rather than the parent. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_album_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // id always holds the id being checked, so a break reports the first view that was absent. If
    // progress is missing, header through no_data_found pass, and the message names progress.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_cross;
      ImageView icCross = ViewBindings.findChildViewById(rootView, id);
      if (icCross == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // The lookup's type follows from the variable. A view with this id that is not a
      // RelativeLayout fails with ClassCastException.
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LayoutAlbumBottomSheetBinding((RelativeLayout) rootView, header, icCross,
          mainLayout, noDataFound, progress, rvImages);
    }
    // getResourceName turns the recorded id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
