/*
 * Wraps a toolbar layout whose RelativeLayout root holds one BubbleNavigationConstraintView and
 * five BubbleToggleView items, with a final field per view. Either inflate overload builds the
 * tree from the layout_dash_toolbar resource and hands its root to bind, the only caller of the
 * private constructor. bind builds the object only when all six children are found, so a returned
 * binding never holds a null view.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.galrifen.poleshare.R;

public final class LayoutDashToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BubbleNavigationConstraintView floatingTopBarNavigation;

  @NonNull
  public final BubbleToggleView lItemAudio;

  @NonNull
  public final BubbleToggleView lItemDoc;

  @NonNull
  public final BubbleToggleView lItemImages;

  @NonNull
  public final BubbleToggleView lItemTransferHistory;

  @NonNull
  public final BubbleToggleView lItemVideos;

  private LayoutDashToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull BubbleNavigationConstraintView floatingTopBarNavigation,
      @NonNull BubbleToggleView lItemAudio, @NonNull BubbleToggleView lItemDoc,
      @NonNull BubbleToggleView lItemImages, @NonNull BubbleToggleView lItemTransferHistory,
      @NonNull BubbleToggleView lItemVideos) {
    this.rootView = rootView;
    this.floatingTopBarNavigation = floatingTopBarNavigation;
    this.lItemAudio = lItemAudio;
    this.lItemDoc = lItemDoc;
    this.lItemImages = lItemImages;
    this.lItemTransferHistory = lItemTransferHistory;
    this.lItemVideos = lItemVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. The addView below attaches the
    // root only on request, so passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dash_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing resource. For
    // example, if l_item_doc is absent, the first two lookups have passed, id holds l_item_doc,
    // and the images, transfer history and videos lookups never run.
    missingId: {
      id = R.id.floating_top_bar_navigation;
      // Null means no view below rootView carries this id. A view with this id but of another
      // class fails with ClassCastException at this assignment instead.
      BubbleNavigationConstraintView floatingTopBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (floatingTopBarNavigation == null) {
        break missingId;
      }

      id = R.id.l_item_audio;
      BubbleToggleView lItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (lItemAudio == null) {
        break missingId;
      }

      id = R.id.l_item_doc;
      BubbleToggleView lItemDoc = ViewBindings.findChildViewById(rootView, id);
      if (lItemDoc == null) {
        break missingId;
      }

      id = R.id.l_item_images;
      BubbleToggleView lItemImages = ViewBindings.findChildViewById(rootView, id);
      if (lItemImages == null) {
        break missingId;
      }

      id = R.id.l_item_transfer_history;
      BubbleToggleView lItemTransferHistory = ViewBindings.findChildViewById(rootView, id);
      if (lItemTransferHistory == null) {
        break missingId;
      }

      id = R.id.l_item_videos;
      BubbleToggleView lItemVideos = ViewBindings.findChildViewById(rootView, id);
      if (lItemVideos == null) {
        break missingId;
      }

      // Requires the layout's root itself to be a RelativeLayout; any other root throws
      // ClassCastException here even though every child was found.
      return new LayoutDashToolbarBinding((RelativeLayout) rootView, floatingTopBarNavigation,
          lItemAudio, lItemDoc, lItemImages, lItemTransferHistory, lItemVideos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
