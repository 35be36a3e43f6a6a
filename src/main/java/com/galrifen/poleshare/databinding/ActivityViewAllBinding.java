/*
 * Holds typed references to the twelve child views of the activity_view_all layout plus its
 * CoordinatorLayout root, so callers reach each view through a field instead of repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required id in a fixed order and builds an instance only once every lookup succeeds; otherwise
 * it throws, naming the first id not found. All fields are final and set once in the private
 * constructor, so an instance never changes after bind returns.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityViewAllBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to CoordinatorLayout, so binding a tree
   * whose root is any other type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbSelection;

  /**
   * Declared as plain View, so any view carrying the divider id passes the lookup whatever its
   * class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgUpDown;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtSelectAll;

  @NonNull
  public final TextView txtSelectedItem;

  private ActivityViewAllBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox cbSelection,
      @NonNull View divider, @NonNull ImageView imgBack, @NonNull ImageView imgUpDown,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlSelectAll,
      @NonNull RecyclerView rvImages, @NonNull Toolbar toolbar, @NonNull TextView txtAlbumName,
      @NonNull TextView txtSelectAll, @NonNull TextView txtSelectedItem) {
    this.rootView = rootView;
    this.cbSelection = cbSelection;
    this.divider = divider;
    this.imgBack = imgBack;
    this.imgUpDown = imgUpDown;
    this.progress = progress;
    this.rl = rl;
    this.rlSelectAll = rlSelectAll;
    this.rvImages = rvImages;
    this.toolbar = toolbar;
    this.txtAlbumName = txtAlbumName;
    this.txtSelectAll = txtSelectAll;
    this.txtSelectedItem = txtSelectedItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not turned into layout params, and
    // the caller attaches the root itself, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_view_all, parent, false);
    // Attaching is done by hand; a true flag with a null parent reaches parent.addView, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_selection;
      // A view found with this id but of another class fails the implicit cast to CheckBox with a
      // ClassCastException instead of taking the missing-id path; the same holds for every typed
      // lookup below.
      CheckBox cbSelection = ViewBindings.findChildViewById(rootView, id);
      if (cbSelection == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_up_down;
      ImageView imgUpDown = ViewBindings.findChildViewById(rootView, id);
      if (imgUpDown == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_album_name;
      TextView txtAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbumName == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      id = R.id.txt_selected_item;
      TextView txtSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedItem == null) {
        break missingId;
      }

      return new ActivityViewAllBinding((CoordinatorLayout) rootView, cbSelection, divider,
          imgBack, imgUpDown, progress, rl, rlSelectAll, rvImages, toolbar, txtAlbumName,
          txtSelectAll, txtSelectedItem);
    }
    // id still holds the last id tried, the one whose lookup returned null; for a layout lacking
    // only txt_selected_item, eleven checks pass and the message ends with id/txt_selected_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
