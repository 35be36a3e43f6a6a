/*
 * Holds typed references to the RelativeLayout root of an inflated item_category_import_required
 * layout and to six views. Five of these are found below the root by ID; the sixth,
 * rlCategoryImport, is the root itself. Both inflate overloads end in bind. bind resolves the
 * views in order and throws, naming the first missing ID, or else builds an instance with fixed
 * references.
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

public final class ItemCategoryImportRequiredBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot. rlCategoryImport points to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgCategoryImport;

  @NonNull
  public final TextView btnImport;

  @NonNull
  public final ImageView ivCategory;

  /**
   * Not a separate child. bind assigns the root view here, so changes made through this field and
   * through getRoot affect one view.
   */
  @NonNull
  public final RelativeLayout rlCategoryImport;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtSubCategory;

  private ItemCategoryImportRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgCategoryImport, @NonNull TextView btnImport,
      @NonNull ImageView ivCategory, @NonNull RelativeLayout rlCategoryImport,
      @NonNull TextView txtCategory, @NonNull TextView txtSubCategory) {
    this.rootView = rootView;
    this.bgCategoryImport = bgCategoryImport;
    this.btnImport = btnImport;
    this.ivCategory = ivCategory;
    this.rlCategoryImport = rlCategoryImport;
    this.txtCategory = txtCategory;
    this.txtSubCategory = txtSubCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryImportRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryImportRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item view, not parent, which bind needs as its root.
    View root = inflater.inflate(R.layout.item_category_import_required, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast once for rlCategoryImport and again in
   * the return statement.
   */
  @NonNull
  public static ItemCategoryImportRequiredBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view; reaching the return means all five
    // lookups succeeded.
    missingId: {
      id = R.id.bg_category_import;
      RelativeLayout bgCategoryImport = ViewBindings.findChildViewById(rootView, id);
      if (bgCategoryImport == null) {
        break missingId;
      }

      id = R.id.btn_import;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // The root itself is this view, so there is no lookup and no null check. id still holds
      // R.id.iv_category, but no break follows before the next assignment, so that value is never
      // reported for this step.
      RelativeLayout rlCategoryImport = (RelativeLayout) rootView;

      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_sub_category;
      TextView txtSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCategory == null) {
        break missingId;
      }

      return new ItemCategoryImportRequiredBinding((RelativeLayout) rootView, bgCategoryImport,
          btnImport, ivCategory, rlCategoryImport, txtCategory, txtSubCategory);
    }
    // Example: if txt_category is found but txt_sub_category is not, id is R.id.txt_sub_category,
    // and getResourceName gives its package:id/txt_sub_category name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
