/*
 * Binds the activity_pause_list layout: a RelativeLayout root with a RecyclerView and a TextView,
 * held in final fields. inflate builds the tree and calls bind, which finds both ids in order and
 * throws NullPointerException naming the first one absent.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityPauseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPause;

  @NonNull
  public final TextView txtNotFound;

  /**
   * Private; only bind creates instances, after both lookups returned non-null views.
   */
  private ActivityPauseListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPause, @NonNull TextView txtNotFound) {
    this.rootView = rootView;
    this.rvPause = rvPause;
    this.txtNotFound = txtNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; an attachToParent of true adds the root afterwards and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pause_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPauseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // rv_pause is checked first, so if both views are missing the exception names rv_pause.
    missingId: {
      id = R.id.rv_pause;
      RecyclerView rvPause = ViewBindings.findChildViewById(rootView, id);
      if (rvPause == null) {
        break missingId;
      }

      id = R.id.txt_not_found;
      TextView txtNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNotFound == null) {
        break missingId;
      }

      return new ActivityPauseListBinding((RelativeLayout) rootView, rvPause, txtNotFound);
    }
    // id holds the failed id at this point and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
