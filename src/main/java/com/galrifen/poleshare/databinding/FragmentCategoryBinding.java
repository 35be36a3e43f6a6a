/*
 * Wraps the fragment_category layout, whose root is a FrameLayout, in an object holding direct
 * references to five required child views. The inflate overloads build the view tree and send its
 * root to bind. bind looks up each child in a fixed order and then calls the private constructor.
 * If any ID is missing, bind stops and throws a NullPointerException naming that ID, so no partly
 * filled binding is returned.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * The fields are public and final and the constructor is private, so a binding can be made only
 * through bind or inflate.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView catSelection;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlSelectionLayout;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final TextView tvCatSelectAll;

  private FragmentCategoryBinding(@NonNull FrameLayout rootView, @NonNull TextView catSelection,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlSelectionLayout,
      @NonNull RecyclerView rvCategory, @NonNull TextView tvCatSelectAll) {
    this.rootView = rootView;
    this.catSelection = catSelection;
    this.progressbar = progressbar;
    this.rlSelectionLayout = rlSelectionLayout;
    this.rvCategory = rvCategory;
    this.tvCatSelectAll = tvCatSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the flag below decides whether to add the root, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    // Example: if tv_cat_select_all alone is absent, the first four lookups succeed, id ends at
    // R.id.tv_cat_select_all, and the break leads to the throw.
    missingId: {
      id = R.id.cat_selection;
      TextView catSelection = ViewBindings.findChildViewById(rootView, id);
      if (catSelection == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_selection_layout;
      RelativeLayout rlSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.tv_cat_select_all;
      TextView tvCatSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCatSelectAll == null) {
        break missingId;
      }

      // This root must be a FrameLayout; a RelativeLayout root would fail this cast after the
      // lookups pass.
      return new FragmentCategoryBinding((FrameLayout) rootView, catSelection, progressbar,
          rlSelectionLayout, rvCategory, tvCatSelectAll);
    }
    // Resolving the int ID to its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
