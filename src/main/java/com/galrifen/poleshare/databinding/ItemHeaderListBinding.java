/*
 * Binds the item_header_list layout, a RelativeLayout root holding one RecyclerView and one
 * TextView, to final typed fields. inflate creates the tree and passes it to bind, which requires
 * both children by id and otherwise throws with the missing id's resource name.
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

public final class ItemHeaderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested list inside this item; nothing here sets its adapter or layout manager, so the caller
   * must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView rvHistoryItem;

  @NonNull
  public final TextView txtDate;

  private ItemHeaderListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvHistoryItem, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.rvHistoryItem = rvHistoryItem;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false in the inflate call so the return value is the item root; addView runs only
   * when attachToParent is true.
   */
  @NonNull
  public static ItemHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // rv_history_item is checked first, so if both children are missing the message names
    // rv_history_item, not txt_date.
    missingId: {
      id = R.id.rv_history_item;
      RecyclerView rvHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryItem == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so a non-RelativeLayout root fails
      // with ClassCastException rather than the missing-view message.
      return new ItemHeaderListBinding((RelativeLayout) rootView, rvHistoryItem, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
