/*
 * Holds typed references to the RelativeLayout root of an inflated item_audio_list layout and to
 * six child views found in it by ID. Both inflate overloads inflate the layout and end in bind.
 * bind checks each view in a fixed order and throws, naming the first absent ID; otherwise it
 * builds an instance whose references never change.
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

public final class ItemAudioListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  @NonNull
  public final ImageView ivImgData;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlThumnail;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtCateogryDetail;

  /**
   * Private, so every instance comes through bind, after each view has been checked for null.
   */
  private ItemAudioListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull ImageView ivImgData, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlThumnail, @NonNull TextView txtCategoryTitle,
      @NonNull TextView txtCateogryDetail) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.ivImgData = ivImgData;
    this.rlAudio = rlAudio;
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
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the item view rather than parent. Adding it to
    // parent is done below only when requested.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required ID is absent, and ClassCastException if rootView
   * is not a RelativeLayout.
   */
  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to its own ID and jumps past the return to the throw.
    missingId: {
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

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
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

      // Reached only after all six lookups succeeded.
      return new ItemAudioListBinding((RelativeLayout) rootView, cbSelection, ivImgData, rlAudio,
          rlThumnail, txtCategoryTitle, txtCateogryDetail);
    }
    // Example: if cb_selection and iv_img_data are found but rl_audio is not, id is R.id.rl_audio,
    // and the message names it as package:id/rl_audio. rl_thumnail and the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
