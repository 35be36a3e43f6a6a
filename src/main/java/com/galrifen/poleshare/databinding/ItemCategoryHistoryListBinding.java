/*
 * Holds typed references to the RelativeLayout root of an inflated item_category_history_list
 * layout and to four child views found by ID. Both inflate overloads route to bind. bind resolves
 * the four in order and throws, naming the first missing ID, or else returns an instance whose
 * references stay fixed.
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

public final class ItemCategoryHistoryListBinding implements ViewBinding {
  /**
   * Same object that bind cast from its argument. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView txtCategoryItem;

  @NonNull
  public final TextView txtCategorySize;

  private ItemCategoryHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategory, @NonNull RelativeLayout rlContent,
      @NonNull TextView txtCategoryItem, @NonNull TextView txtCategorySize) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.rlContent = rlContent;
    this.txtCategoryItem = txtCategoryItem;
    this.txtCategorySize = txtCategorySize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root rather than parent; attaching follows
    // separately.
    View root = inflater.inflate(R.layout.item_category_history_list, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the cast in the return statement.
   */
  @NonNull
  public static ItemCategoryHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break carries the failing ID out of the block to the throw; a full pass returns instead.
    missingId: {
      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.txt_category_item;
      TextView txtCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryItem == null) {
        break missingId;
      }

      id = R.id.txt_category_size;
      TextView txtCategorySize = ViewBindings.findChildViewById(rootView, id);
      if (txtCategorySize == null) {
        break missingId;
      }

      return new ItemCategoryHistoryListBinding((RelativeLayout) rootView, ivCategory, rlContent,
          txtCategoryItem, txtCategorySize);
    }
    // Example: if the first three views are found but txt_category_size is not, id is
    // R.id.txt_category_size, and the message ends with its resource name in
    // package:id/txt_category_size form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
