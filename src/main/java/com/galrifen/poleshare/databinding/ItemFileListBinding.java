/*
 * Binds the views of the item_file_list layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes the new root to bind.
 * bind fetches sixteen child views by id, takes the root itself as the card, and hands all of them
 * to the private constructor. A binding exists only once every required child is found; otherwise
 * bind throws before any object is made. Every field is final and set once, so a binding stays
 * tied to the one view tree it was built from.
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

public final class ItemFileListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same CardView object as cbFile.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView always
   * refer to one view.
   */
  @NonNull
  public final CardView cbFile;

  @NonNull
  public final CheckBox checkboxFile;

  @NonNull
  public final View clickImage;

  @NonNull
  public final View clickPreview;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView ivProgressComplete;

  @NonNull
  public final RelativeLayout layoutImg;

  @NonNull
  public final RelativeLayout layoutMedia;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final ProgressBar transferProgress;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtSize;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Declared as a TextView despite its name; a view of another type under this id makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final TextView view1;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private ItemFileListBinding(@NonNull CardView rootView, @NonNull CardView cbFile,
      @NonNull CheckBox checkboxFile, @NonNull View clickImage, @NonNull View clickPreview,
      @NonNull RelativeLayout imageFrame, @NonNull ImageView imgFile,
      @NonNull ImageView ivProgressComplete, @NonNull RelativeLayout layoutImg,
      @NonNull RelativeLayout layoutMedia, @NonNull LinearLayout llPreview,
      @NonNull RelativeLayout rlPreview, @NonNull RelativeLayout rlProgress,
      @NonNull ProgressBar transferProgress, @NonNull TextView txtProgress,
      @NonNull TextView txtSize, @NonNull View view, @NonNull TextView view1) {
    this.rootView = rootView;
    this.cbFile = cbFile;
    this.checkboxFile = checkboxFile;
    this.clickImage = clickImage;
    this.clickPreview = clickPreview;
    this.imageFrame = imageFrame;
    this.imgFile = imgFile;
    this.ivProgressComplete = ivProgressComplete;
    this.layoutImg = layoutImg;
    this.layoutMedia = layoutMedia;
    this.llPreview = llPreview;
    this.rlPreview = rlPreview;
    this.rlProgress = rlProgress;
    this.transferProgress = transferProgress;
    this.txtProgress = txtProgress;
    this.txtSize = txtSize;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * and the call returns the item root; attaching is done by addView afterwards, once, when
   * attachToParent is true.
   */
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a CardView; a root of another type throws
   * ClassCastException at the first cast, before any lookup runs.
   */
  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if checkbox_file and click_image are found but click_preview is not, id holds
    // R.id.click_preview at the break, and the exception message ends with that id's full resource
    // name in package:type/entry form.
    missingId: {
      // The root is taken by cast, not by findChildViewById, which searches only the root's
      // descendants and so could not return the root itself.
      CardView cbFile = (CardView) rootView;

      // id is set before each lookup so that, on a break, it names exactly the view that was
      // missing.
      id = R.id.checkbox_file;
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

      id = R.id.iv_progress_complete;
      ImageView ivProgressComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressComplete == null) {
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

      id = R.id.rlPreview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.transfer_progress;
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

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // parameter, giving the same object as cbFile.
      return new ItemFileListBinding((CardView) rootView, cbFile, checkboxFile, clickImage,
          clickPreview, imageFrame, imgFile, ivProgressComplete, layoutImg, layoutMedia, llPreview,
          rlPreview, rlProgress, transferProgress, txtProgress, txtSize, view, view1);
    }
    // getResourceName turns the int id into a readable name for the message; it can itself throw
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
