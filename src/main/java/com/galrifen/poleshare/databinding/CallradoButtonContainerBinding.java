/*
 * Builds and holds typed references to the views of the callrado_button_container layout, whose
 * root is a LinearLayout. The layout has six ImageButtons, each paired with a RelativeLayout. Both
 * inflate methods end in bind, which looks up every child by id in a fixed order. A complete set
 * of views is passed to the private constructor. The first absent id stops the lookups and raises
 * an exception naming that id.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class CallradoButtonContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root view to that
   * class, so any other root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and set only by the constructor, which bind calls only after every lookup
   * returned non-null, so none of them is ever null.
   */
  @NonNull
  public final ImageButton aftercallDelete;

  @NonNull
  public final ImageButton aftercallPause;

  @NonNull
  public final ImageButton aftercallPlay;

  @NonNull
  public final ImageButton aftercallRec;

  @NonNull
  public final ImageButton aftercallSave;

  @NonNull
  public final ImageButton aftercallStop;

  @NonNull
  public final RelativeLayout deleteButtonLayout;

  @NonNull
  public final RelativeLayout pauseButtonLayout;

  @NonNull
  public final RelativeLayout playButtonLayout;

  @NonNull
  public final RelativeLayout recButtonLayout;

  @NonNull
  public final RelativeLayout saveButtonLayout;

  @NonNull
  public final RelativeLayout stopButtonLayout;

  /**
   * Private so that instances come only from bind, after the null checks.
   */
  private CallradoButtonContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton aftercallDelete, @NonNull ImageButton aftercallPause,
      @NonNull ImageButton aftercallPlay, @NonNull ImageButton aftercallRec,
      @NonNull ImageButton aftercallSave, @NonNull ImageButton aftercallStop,
      @NonNull RelativeLayout deleteButtonLayout, @NonNull RelativeLayout pauseButtonLayout,
      @NonNull RelativeLayout playButtonLayout, @NonNull RelativeLayout recButtonLayout,
      @NonNull RelativeLayout saveButtonLayout, @NonNull RelativeLayout stopButtonLayout) {
    this.rootView = rootView;
    this.aftercallDelete = aftercallDelete;
    this.aftercallPause = aftercallPause;
    this.aftercallPlay = aftercallPlay;
    this.aftercallRec = aftercallRec;
    this.aftercallSave = aftercallSave;
    this.aftercallStop = aftercallStop;
    this.deleteButtonLayout = deleteButtonLayout;
    this.pauseButtonLayout = pauseButtonLayout;
    this.playButtonLayout = playButtonLayout;
    this.recButtonLayout = recButtonLayout;
    this.saveButtonLayout = saveButtonLayout;
    this.stopButtonLayout = stopButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallradoButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallradoButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachment is always deferred. If
    // attachToParent is true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.callrado_button_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallradoButtonContainerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it still holds the failing id after a break.
    int id;
    missingId: {
      // The ImageButtons are searched first and the RelativeLayouts after them. If both
      // aftercall_pause and stop_button_layout are absent, only aftercall_pause is reported.
      id = R.id.aftercall_delete;
      ImageButton aftercallDelete = ViewBindings.findChildViewById(rootView, id);
      if (aftercallDelete == null) {
        break missingId;
      }

      id = R.id.aftercall_pause;
      ImageButton aftercallPause = ViewBindings.findChildViewById(rootView, id);
      if (aftercallPause == null) {
        break missingId;
      }

      id = R.id.aftercall_play;
      ImageButton aftercallPlay = ViewBindings.findChildViewById(rootView, id);
      if (aftercallPlay == null) {
        break missingId;
      }

      id = R.id.aftercall_rec;
      ImageButton aftercallRec = ViewBindings.findChildViewById(rootView, id);
      if (aftercallRec == null) {
        break missingId;
      }

      id = R.id.aftercall_save;
      ImageButton aftercallSave = ViewBindings.findChildViewById(rootView, id);
      if (aftercallSave == null) {
        break missingId;
      }

      id = R.id.aftercall_stop;
      ImageButton aftercallStop = ViewBindings.findChildViewById(rootView, id);
      if (aftercallStop == null) {
        break missingId;
      }

      id = R.id.delete_button_layout;
      RelativeLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.pause_button_layout;
      RelativeLayout pauseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonLayout == null) {
        break missingId;
      }

      id = R.id.play_button_layout;
      RelativeLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.rec_button_layout;
      RelativeLayout recButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recButtonLayout == null) {
        break missingId;
      }

      id = R.id.save_button_layout;
      RelativeLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.stop_button_layout;
      RelativeLayout stopButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of the root to LinearLayout happens
      // last.
      return new CallradoButtonContainerBinding((LinearLayout) rootView, aftercallDelete,
          aftercallPause, aftercallPlay, aftercallRec, aftercallSave, aftercallStop,
          deleteButtonLayout, pauseButtonLayout, playButtonLayout, recButtonLayout,
          saveButtonLayout, stopButtonLayout);
    }
    // Only a break reaches this point. getResourceName converts the first missing id into its
    // package:id/entry name, and the throw then reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
