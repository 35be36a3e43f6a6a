/*
 * Gives direct field access to the views of the item_media_header_list layout, so callers do not
 * have to search the view tree. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up seven child views by id, stops at the first one that is absent, and otherwise
 * wraps them around a RelativeLayout root. The fields never change after construction, and each
 * one points into the tree that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ItemMediaHeaderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAlbumShow;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final View viewImage;

  /**
   * Private, so an instance can only come from bind, which has already checked that every view is
   * present.
   */
  private ItemMediaHeaderListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAlbumShow, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvMedia, @NonNull TextView txtDate, @NonNull TextView txtSelectAll,
      @NonNull View viewImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAlbumShow = ivAlbumShow;
    this.rlHeader = rlHeader;
    this.rvMedia = rvMedia;
    this.txtDate = txtDate;
    this.txtSelectAll = txtSelectAll;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, and bind
    // needs that root. The parent still supplies layout params, and attaching is done by hand
    // below. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_media_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaHeaderListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    // id is set before each lookup, so at a break it holds the view that was absent. For example,
    // if txt_date is missing, the checks pass divider through rv_media and leave with id equal to
    // R.id.txt_date.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_album_show;
      // The lookup's result type is inferred from the variable. A view with this id but a
      // different class fails with ClassCastException at the assignment.
      ImageView ivAlbumShow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumShow == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.view_image;
      View viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here instead.
      return new ItemMediaHeaderListBinding((RelativeLayout) rootView, divider, ivAlbumShow,
          rlHeader, rvMedia, txtDate, txtSelectAll, viewImage);
    }
    // getResourceName returns the package-qualified form, package:id/entry, so the message shows
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
