/*
 * Binds the fragment_videos layout, rooted in a RelativeLayout, to nine typed fields. bind checks
 * the children in field order and throws NullPointerException with the resource name of the first
 * missing ID. The child found under R.id.no_data_found is not stored as a view. It is wrapped by
 * StoragePermissionLayoutBinding.bind, so its inner views are resolved as part of the same call.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final View divider;

  /**
   * A nested binding rather than a View; its root is the child found under R.id.no_data_found.
   */
  @NonNull
  public final StoragePermissionLayoutBinding noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RelativeLayout rlSelectionLayout;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtSelectedItem;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull View divider, @NonNull StoragePermissionLayoutBinding noDataFound,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlSelectAll,
      @NonNull RelativeLayout rlSelectionLayout, @NonNull RecyclerView rvImages,
      @NonNull TextView txtSelectAll, @NonNull TextView txtSelectedItem) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.divider = divider;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rlSelectAll = rlSelectAll;
    this.rlSelectionLayout = rlSelectionLayout;
    this.rvImages = rvImages;
    this.txtSelectAll = txtSelectAll;
    this.txtSelectedItem = txtSelectedItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when asked. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields a view or breaks out with id set to the failing ID, and no later
    // lookup runs after a break.
    missingId: {
      id = R.id.cb_selection;
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      View noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }
      // The nested bind runs before progress and the later IDs are looked up, so its own checks
      // come first.
      StoragePermissionLayoutBinding binding_noDataFound = StoragePermissionLayoutBinding.bind(noDataFound);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rl_selection_layout;
      RelativeLayout rlSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.txt_selected_item;
      TextView txtSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedItem == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentVideosBinding((RelativeLayout) rootView, cbSelection, divider,
          binding_noDataFound, progress, rlSelectAll, rlSelectionLayout, rvImages, txtSelectAll,
          txtSelectedItem);
    }
    // For example, a missing txt_selected_item leaves id at R.id.txt_selected_item, and the
    // message becomes the fixed text followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
