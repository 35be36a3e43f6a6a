/*
 * Binds the layout_images_section resource, a RelativeLayout root with seventeen named
 * descendants: five RelativeLayouts, a LinearLayout, a CardView, a CheckBox, two ImageViews, a
 * ProgressBar, three TextViews and three plain Views. Both inflate overloads create the tree and
 * send its root to bind, which searches for each child in declaration order and builds the binding
 * only when none is missing. Each field is final and filled once from those lookups, so the
 * binding stays paired with the tree it was built from.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class LayoutImagesSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cbFile;

  @NonNull
  public final CheckBox checkboxFile;

  /**
   * Declared as a plain View, so bind accepts click_image whatever its class and fails only when
   * it is absent.
   */
  @NonNull
  public final View clickImage;

  @NonNull
  public final View clickPreview;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final RelativeLayout layoutMedia;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlViewAll;

  @NonNull
  public final ProgressBar transferProgress;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtSize;

  /**
   * Like clickImage and clickPreview, this is a plain View, so bind fails here only when no view
   * has the id view.
   */
  @NonNull
  public final View view;

  /**
   * Typed as TextView, so bind throws ClassCastException if the view1 id belongs to a view of
   * another class.
   */
  @NonNull
  public final TextView view1;

  private LayoutImagesSectionBinding(@NonNull RelativeLayout rootView, @NonNull CardView cbFile,
      @NonNull CheckBox checkboxFile, @NonNull View clickImage, @NonNull View clickPreview,
      @NonNull RelativeLayout imageFrame, @NonNull ImageView imgFile,
      @NonNull ImageView ivPreview, @NonNull RelativeLayout layoutImg,
      @NonNull RelativeLayout layoutMedia, @NonNull LinearLayout llPreview,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlViewAll,
      @NonNull ProgressBar transferProgress, @NonNull TextView txtProgress,
      @NonNull TextView txtSize, @NonNull View view, @NonNull TextView view1) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.checkboxFile = checkboxFile;
    this.clickImage = clickImage;
    this.clickPreview = clickPreview;
    this.imageFrame = imageFrame;
    this.imgFile = imgFile;
    this.ivPreview = ivPreview;
    this.layoutImg = layoutImg;
    this.layoutMedia = layoutMedia;
    this.llPreview = llPreview;
    this.rlProgress = rlProgress;
    this.rlViewAll = rlViewAll;
    this.transferProgress = transferProgress;
    this.txtProgress = txtProgress;
    this.txtSize = txtSize;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. The addView below attaches on request, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_images_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagesSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id on the failed lookup. For instance, if ll_preview is missing, the nine
    // lookups before it have matched, id holds ll_preview, and the seven after it are skipped.
    missingId: {
      id = R.id.cb_file;
      CardView cbFile = ViewBindings.findChildViewById(rootView, id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.checkbox_file;
      // The generic result is cast to the variable's type at this assignment, so a checkbox_file
      // that is not a CheckBox throws ClassCastException instead of breaking.
      CheckBox checkboxFile = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFile == null) {
        break missingId;
      }

      id = R.id.click_image;
      View clickImage = ViewBindings.findChildViewById(rootView, id);
      if (clickImage == null) {
        break missingId;
      }

      id = R.id.click_preview;
      View clickPreview = ViewBindings.findChildViewById(rootView, id);
      if (clickPreview == null) {
        break missingId;
      }

      id = R.id.image_frame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_img;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.layout_media;
      RelativeLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedia == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_view_all;
      RelativeLayout rlViewAll = ViewBindings.findChildViewById(rootView, id);
      if (rlViewAll == null) {
        break missingId;
      }

      id = R.id.transfer_progress;
      // transfer_progress must be a ProgressBar; the assignment cast rejects any other widget
      // class.
      ProgressBar transferProgress = ViewBindings.findChildViewById(rootView, id);
      if (transferProgress == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups succeeded; the cast still requires the root to be a
      // RelativeLayout.
      return new LayoutImagesSectionBinding((RelativeLayout) rootView, cbFile, checkboxFile,
          clickImage, clickPreview, imageFrame, imgFile, ivPreview, layoutImg, layoutMedia,
          llPreview, rlProgress, rlViewAll, transferProgress, txtProgress, txtSize, view, view1);
    }
    // The numeric id becomes its package:type/name string, giving the exception the name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
