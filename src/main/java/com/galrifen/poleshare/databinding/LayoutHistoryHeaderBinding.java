/*
 * Binds a header layout whose RelativeLayout root contains a RecyclerView and a TextView, holding
 * each in a final field. Both inflate overloads inflate layout_history_header and pass the root to
 * bind, which looks up the two children in order and builds the binding only when both exist.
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

public final class LayoutHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTransferHistory;

  @NonNull
  public final TextView txtDateHeader;

  private LayoutHistoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTransferHistory, @NonNull TextView txtDateHeader) {
    this.rootView = rootView;
    this.rvTransferHistory = rvTransferHistory;
    this.txtDateHeader = txtDateHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attaching is a separate step, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.layout_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If rv_transfer_history is absent, the break leaves id at that value, txt_date_header is
    // never searched, and the exception names the list.
    missingId: {
      id = R.id.rv_transfer_history;
      RecyclerView rvTransferHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferHistory == null) {
        break missingId;
      }

      id = R.id.txt_date_header;
      TextView txtDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDateHeader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutHistoryHeaderBinding((RelativeLayout) rootView, rvTransferHistory,
          txtDateHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
