/*
 * Gives field access to the views of the layout_change_view layout under a RelativeLayout root.
 * inflate loads the layout and passes its root to bind. bind reuses the root as llChangeView and
 * finds three child views by id, throwing at the first one missing. As a result, llChangeView and
 * getRoot return the same object.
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

public final class LayoutChangeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout llChangeView;

  @NonNull
  public final TextView txtFileView;

  @NonNull
  public final TextView txtFolderView;

  /**
   * Declared as an ImageView, so a txt_save view of any other class fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final ImageView txtSave;

  private LayoutChangeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llChangeView, @NonNull TextView txtFileView,
      @NonNull TextView txtFolderView, @NonNull ImageView txtSave) {
    this.rootView = rootView;
    this.llChangeView = llChangeView;
    this.txtFileView = txtFileView;
    this.txtFolderView = txtFolderView;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing-view check.
      RelativeLayout llChangeView = (RelativeLayout) rootView;

      // id is set before each lookup. If txt_folder_view is absent, txt_file_view passes and the
      // message names txt_folder_view.
      id = R.id.txt_file_view;
      TextView txtFileView = ViewBindings.findChildViewById(rootView, id);
      if (txtFileView == null) {
        break missingId;
      }

      id = R.id.txt_folder_view;
      TextView txtFolderView = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderView == null) {
        break missingId;
      }

      id = R.id.txt_save;
      ImageView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      return new LayoutChangeViewBinding((RelativeLayout) rootView, llChangeView, txtFileView,
          txtFolderView, txtSave);
    }
    // The message gives the package:id/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
