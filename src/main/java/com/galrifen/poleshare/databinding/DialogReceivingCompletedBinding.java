/*
 * Wraps the receiving-completed dialog layout. inflate loads R.layout.dialog_receiving_completed,
 * can add the root to a parent, and calls bind. bind looks up three children by id, in order, and
 * stores them with the RelativeLayout root. The first absent child stops bind with a
 * NullPointerException naming its resource, so an instance always has all three references set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class DialogReceivingCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView receivingCompleted;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView txtProgress;

  private DialogReceivingCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView receivingCompleted, @NonNull RelativeLayout rlProgress,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.receivingCompleted = receivingCompleted;
    this.rlProgress = rlProgress;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivingCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not
    // parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_receiving_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivingCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this block skips the return and reports whichever id was assigned last. For
    // example, when both rl_progress and txt_progress are absent, only rl_progress is named,
    // because the lookup for txt_progress never runs.
    missingId: {
      id = R.id.receiving_completed;
      ImageView receivingCompleted = ViewBindings.findChildViewById(rootView, id);
      if (receivingCompleted == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root fails with
      // ClassCastException even when all three children exist.
      return new DialogReceivingCompletedBinding((RelativeLayout) rootView, receivingCompleted,
          rlProgress, txtProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
