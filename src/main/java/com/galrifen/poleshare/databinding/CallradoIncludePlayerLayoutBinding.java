/*
 * Binds the callrado_include_player_layout views. inflate builds the layout and passes its root to
 * bind, which looks up ac_imageViewplay, ac_LayoutToClick and ac_seekBar by id and throws a
 * NullPointerException naming the first one it cannot find. The root itself serves as
 * acPlayerlayout, so getRoot() and acPlayerlayout return the same object.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class CallradoIncludePlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acImageViewplay;

  @NonNull
  public final LinearLayout acLayoutToClick;

  /**
   * This is the same object as rootView, so it needs no lookup and can never be the id reported as
   * missing.
   */
  @NonNull
  public final LinearLayout acPlayerlayout;

  @NonNull
  public final SeekBar acSeekBar;

  private CallradoIncludePlayerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acImageViewplay, @NonNull LinearLayout acLayoutToClick,
      @NonNull LinearLayout acPlayerlayout, @NonNull SeekBar acSeekBar) {
    this.rootView = rootView;
    this.acImageViewplay = acImageViewplay;
    this.acLayoutToClick = acLayoutToClick;
    this.acPlayerlayout = acPlayerlayout;
    this.acSeekBar = acSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root itself. Attaching happens below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.callrado_include_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallradoIncludePlayerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ac_imageViewplay;
      ImageView acImageViewplay = ViewBindings.findChildViewById(rootView, id);
      if (acImageViewplay == null) {
        break missingId;
      }

      id = R.id.ac_LayoutToClick;
      LinearLayout acLayoutToClick = ViewBindings.findChildViewById(rootView, id);
      if (acLayoutToClick == null) {
        break missingId;
      }

      // This is a cast of rootView, not a lookup, so this step never breaks out. A root that is
      // not a LinearLayout throws ClassCastException here, before ac_seekBar is checked.
      LinearLayout acPlayerlayout = (LinearLayout) rootView;

      id = R.id.ac_seekBar;
      SeekBar acSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (acSeekBar == null) {
        break missingId;
      }

      return new CallradoIncludePlayerLayoutBinding((LinearLayout) rootView, acImageViewplay,
          acLayoutToClick, acPlayerlayout, acSeekBar);
    }
    // id holds the last id that was tried. For example, when only ac_seekBar is absent, it names
    // ac_seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
