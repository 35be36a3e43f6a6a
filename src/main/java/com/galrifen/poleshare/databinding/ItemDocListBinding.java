/*
 * Binds the six child views of the item_doc_list layout, a CheckBox, an ImageView, two
 * RelativeLayouts and two TextViews, under a RelativeLayout root. Both inflate methods pass the
 * inflated root to bind, which builds the binding only when all six ids are found.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ItemDocListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final ImageView ivImgData;

  @NonNull
  public final RelativeLayout rlDoc;

  @NonNull
  public final RelativeLayout rlThumnail;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtCateogryDetail;

  /**
   * Private and check-free; bind calls it only after every view has been found.
   */
  private ItemDocListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull ImageView ivImgData, @NonNull RelativeLayout rlDoc, @NonNull RelativeLayout rlThumnail,
      @NonNull TextView txtCategoryTitle, @NonNull TextView txtCateogryDetail) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.ivImgData = ivImgData;
    this.rlDoc = rlDoc;
    this.rlThumnail = rlThumnail;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtCateogryDetail = txtCateogryDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false so the inflater returns the layout's own root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocListBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id so the error can name it.
    int id;
    // Leaving this block by break skips the return, so the lines after it run only when a lookup
    // came back null.
    missingId: {
      // Only the first missing view is named: if cb_selection and iv_img_data are found but rl_doc
      // is absent, id holds R.id.rl_doc and the last three lookups never run.
      id = R.id.cb_selection;
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.iv_img_data;
      ImageView ivImgData = ViewBindings.findChildViewById(rootView, id);
      if (ivImgData == null) {
        break missingId;
      }

      id = R.id.rl_doc;
      RelativeLayout rlDoc = ViewBindings.findChildViewById(rootView, id);
      if (rlDoc == null) {
        break missingId;
      }

      id = R.id.rl_thumnail;
      RelativeLayout rlThumnail = ViewBindings.findChildViewById(rootView, id);
      if (rlThumnail == null) {
        break missingId;
      }

      id = R.id.txt_category_title;
      TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.txt_cateogry_detail;
      TextView txtCateogryDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtCateogryDetail == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemDocListBinding((RelativeLayout) rootView, cbSelection, ivImgData, rlDoc,
          rlThumnail, txtCategoryTitle, txtCateogryDetail);
    }
    // Turns the id of the first missing view into its resource name, such as one ending in
    // id/rl_doc, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
