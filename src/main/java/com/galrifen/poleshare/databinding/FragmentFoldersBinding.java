/*
 * Wraps the fragment_folders layout, with a RelativeLayout root, in an object holding direct
 * references to four required child views. The inflate overloads build the tree and pass its root
 * to bind. bind resolves the IDs in a fixed order and then calls the private constructor. The
 * first ID not found makes bind throw a NullPointerException naming it, so a returned binding has
 * every field set.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class FragmentFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectionLayout;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSelectionLayout, @NonNull RecyclerView rvFolder,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.rlSelectionLayout = rlSelectionLayout;
    this.rvFolder = rvFolder;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the flag alone decides on addView; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    // Example: if only tv_select_all is absent, the first three lookups succeed, id ends at
    // R.id.tv_select_all, and the break jumps to the throw.
    missingId: {
      id = R.id.rl_selection_layout;
      RelativeLayout rlSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.tv_item_selected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout; another root type fails at this cast
      // after every lookup passes.
      return new FragmentFoldersBinding((RelativeLayout) rootView, rlSelectionLayout, rvFolder,
          tvItemSelected, tvSelectAll);
    }
    // The numeric ID is resolved to its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
