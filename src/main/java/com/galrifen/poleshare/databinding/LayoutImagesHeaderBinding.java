/*
 * Binds the layout_images_header resource, whose RelativeLayout root holds a CardView, a CheckBox,
 * an ImageView, a ShapeableImageView, two RelativeLayouts and three TextViews. Inflating through
 * either overload ends in bind, which checks the nine children in declaration order and calls the
 * private constructor only after all are found. Every field is final and set once from those
 * lookups, so a binding always refers to the views of the single tree passed to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrifen.poleshare.R;

public final class LayoutImagesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so bind throws ClassCastException if the view with id cb_file is of another
   * class.
   */
  @NonNull
  public final CardView cbFile;

  @NonNull
  public final CheckBox cbHeader;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ShapeableImageView ivImgData;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlImgFile;

  @NonNull
  public final TextView txtFileCount;

  @NonNull
  public final TextView txtFolderPath;

  @NonNull
  public final TextView txtHeader;

  private LayoutImagesHeaderBinding(@NonNull RelativeLayout rootView, @NonNull CardView cbFile,
      @NonNull CheckBox cbHeader, @NonNull ImageView imgArrow,
      @NonNull ShapeableImageView ivImgData, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlImgFile, @NonNull TextView txtFileCount,
      @NonNull TextView txtFolderPath, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.cbHeader = cbHeader;
    this.imgArrow = imgArrow;
    this.ivImgData = ivImgData;
    this.rlImage = rlImage;
    this.rlImgFile = rlImgFile;
    this.txtFileCount = txtFileCount;
    this.txtFolderPath = txtFolderPath;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not converted into layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without attaching. The root joins parent only through the
    // addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_images_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagesHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in declaration order and a break keeps the failing id. If img_arrow is missing,
    // cb_file and cb_header have matched, id equals img_arrow, and the six later views are never
    // searched.
    missingId: {
      id = R.id.cb_file;
      CardView cbFile = ViewBindings.findChildViewById(rootView, id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.cb_header;
      CheckBox cbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cbHeader == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.iv_img_data;
      ShapeableImageView ivImgData = ViewBindings.findChildViewById(rootView, id);
      if (ivImgData == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_img_file;
      RelativeLayout rlImgFile = ViewBindings.findChildViewById(rootView, id);
      if (rlImgFile == null) {
        break missingId;
      }

      id = R.id.txt_file_count;
      TextView txtFileCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFileCount == null) {
        break missingId;
      }

      id = R.id.txt_folder_path;
      TextView txtFolderPath = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderPath == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the cast throws ClassCastException unless the root is
      // a RelativeLayout.
      return new LayoutImagesHeaderBinding((RelativeLayout) rootView, cbFile, cbHeader, imgArrow,
          ivImgData, rlImage, rlImgFile, txtFileCount, txtFolderPath, txtHeader);
    }
    // The id is turned into its package:type/name string so the error points to the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
