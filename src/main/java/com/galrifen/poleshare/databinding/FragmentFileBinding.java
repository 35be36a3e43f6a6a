/*
 * Wraps the fragment_file layout, with a FrameLayout root, in an object holding direct references
 * to four required child views. The inflate overloads create the tree and pass its root to bind.
 * bind looks up each ID in order and hands the results to the private constructor. A missing ID
 * ends bind with a NullPointerException naming that ID instead of returning a binding.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectionLayout;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentFileBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlSelectionLayout, @NonNull RecyclerView rvFile,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.rlSelectionLayout = rlSelectionLayout;
    this.rvFile = rvFile;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added just when the flag is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    // Lookups search only under this rootView, so IDs such as rl_selection_layout that other
    // layouts also use cannot match views of another tree.
    missingId: {
      id = R.id.rl_selection_layout;
      RelativeLayout rlSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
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

      // The cast requires a FrameLayout root; any other root type fails here after the four
      // lookups pass.
      return new FragmentFileBinding((FrameLayout) rootView, rlSelectionLayout, rvFile,
          tvItemSelected, tvSelectAll);
    }
    // Example: if rv_file is absent, id still holds R.id.rv_file and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
