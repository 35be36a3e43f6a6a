/*
 * Binds the layout_images_change_folder resource: a RelativeLayout root holding two CheckBoxes, a
 * ShapeableImageView, two nested RelativeLayouts and four TextViews, each kept in a final field.
 * The inflate overloads create the tree and pass its root to bind. bind searches for the nine
 * children in declaration order and reaches the private constructor only when every lookup
 * succeeds. A missing child ends the search and throws, so callers get either a binding with all
 * nine views or an exception, never a partial object.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrifen.poleshare.R;

public final class LayoutImagesChangeFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbHeader;

  @NonNull
  public final CheckBox cbSelection;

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

  @NonNull
  public final TextView txtHeaderSize;

  private LayoutImagesChangeFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbHeader, @NonNull CheckBox cbSelection,
      @NonNull ShapeableImageView ivImgData, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlImgFile, @NonNull TextView txtFileCount,
      @NonNull TextView txtFolderPath, @NonNull TextView txtHeader, @NonNull TextView txtHeaderSize) {
    this.rootView = rootView;
    this.cbHeader = cbHeader;
    this.cbSelection = cbSelection;
    this.ivImgData = ivImgData;
    this.rlImage = rlImage;
    this.rlImgFile = rlImgFile;
    this.txtFileCount = txtFileCount;
    this.txtFolderPath = txtFolderPath;
    this.txtHeader = txtHeader;
    this.txtHeaderSize = txtHeaderSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagesChangeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the resource are not turned
    // into layout params, so whichever container later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesChangeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build the root's layout params. Attaching happens below and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_images_change_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagesChangeFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id naming the failed lookup. Say cb_selection is missing: cb_header has
    // matched, id holds cb_selection, and the seven later lookups are skipped.
    missingId: {
      id = R.id.cb_header;
      // The target type comes from the variable, so a view with this id that is not a CheckBox
      // throws ClassCastException rather than counting as missing.
      CheckBox cbHeader = ViewBindings.findChildViewById(rootView, id);
      if (cbHeader == null) {
        break missingId;
      }

      id = R.id.cb_selection;
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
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

      id = R.id.txt_header_size;
      TextView txtHeaderSize = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderSize == null) {
        break missingId;
      }

      // Casting demands that the root itself be a RelativeLayout.
      return new LayoutImagesChangeFolderBinding((RelativeLayout) rootView, cbHeader, cbSelection,
          ivImgData, rlImage, rlImgFile, txtFileCount, txtFolderPath, txtHeader, txtHeaderSize);
    }
    // getResourceName yields the package:type/name form of the id, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
