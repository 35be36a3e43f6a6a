/*
 * Wraps the fragment_doc layout in an object holding direct references to nine required child
 * views, one of them a nested binding. The inflate overloads build the view tree and call bind on
 * its root. bind resolves each ID in a fixed order and passes the results to the private
 * constructor. The view found under no_data_found is wrapped at once by
 * StoragePermissionLayoutBinding.bind. The first missing ID stops the walk with a
 * NullPointerException naming it, so every field of a returned binding is filled.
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

public final class FragmentDocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  /**
   * Typed as View, so any view class under this ID is accepted; the typed fields fail with a
   * ClassCastException when the class differs.
   */
  @NonNull
  public final View divider;

  /**
   * Stores the binding built over the no_data_found view rather than the view, so that view's
   * contents are reached through it.
   */
  @NonNull
  public final StoragePermissionLayoutBinding noDataFound;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlDoc;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RecyclerView rvDoc;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtSelectedItem;

  private FragmentDocBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull View divider, @NonNull StoragePermissionLayoutBinding noDataFound,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlDoc,
      @NonNull RelativeLayout rlSelectAll, @NonNull RecyclerView rvDoc,
      @NonNull TextView txtSelectAll, @NonNull TextView txtSelectedItem) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.divider = divider;
    this.noDataFound = noDataFound;
    this.progress = progress;
    this.rlDoc = rlDoc;
    this.rlSelectAll = rlSelectAll;
    this.rvDoc = rvDoc;
    this.txtSelectAll = txtSelectAll;
    this.txtSelectedItem = txtSelectedItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, parent only supplies layout params; the flag check below does the
    // adding and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    // Example: if rl_doc is absent, the four lookups before it succeed and the nested bind runs,
    // then id is left at R.id.rl_doc for the throw below.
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
      // Runs before progress and the later IDs are checked; an exception from the nested bind is
      // not caught, so it propagates out of this method.
      StoragePermissionLayoutBinding binding_noDataFound = StoragePermissionLayoutBinding.bind(noDataFound);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_doc;
      RelativeLayout rlDoc = ViewBindings.findChildViewById(rootView, id);
      if (rlDoc == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_doc;
      RecyclerView rvDoc = ViewBindings.findChildViewById(rootView, id);
      if (rvDoc == null) {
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

      // Needs a RelativeLayout root; another root class fails at this cast only after all lookups
      // succeed.
      return new FragmentDocBinding((RelativeLayout) rootView, cbSelection, divider,
          binding_noDataFound, progress, rlDoc, rlSelectAll, rvDoc, txtSelectAll, txtSelectedItem);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
