/*
 * Binds the dialog_choose_file_moreinfo layout. inflate creates it, and bind resolves seven
 * required children in a fixed order, building the instance only when all of them exist. The first
 * id that cannot be found ends bind with a NullPointerException naming it. rlRootView is a
 * descendant found by id, so it is a different view from the root that getRoot() returns.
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

public final class DialogChooseFileMoreinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDown;

  /**
   * This is a child found under the root, not the root itself, although both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView txtFileName;

  /**
   * Bound to txt_FileName, a different id from the txt_File_name used by txtFileName. The two ids
   * differ only in underscores and case, so any edit must keep each pairing intact.
   */
  @NonNull
  public final TextView txtFileName1;

  @NonNull
  public final TextView txtFilePath;

  /**
   * Bound to txt_FilePath, while txtFilePath uses txt_File_Path.
   */
  @NonNull
  public final TextView txtFilePath1;

  @NonNull
  public final TextView txtSelectOption;

  /**
   * The constructor is private, so an instance exists only after bind has found every argument.
   */
  private DialogChooseFileMoreinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDown, @NonNull RelativeLayout rlRootView,
      @NonNull TextView txtFileName, @NonNull TextView txtFileName1, @NonNull TextView txtFilePath,
      @NonNull TextView txtFilePath1, @NonNull TextView txtSelectOption) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.rlRootView = rlRootView;
    this.txtFileName = txtFileName;
    this.txtFileName1 = txtFileName1;
    this.txtFilePath = txtFilePath;
    this.txtFilePath1 = txtFilePath1;
    this.txtSelectOption = txtSelectOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFileMoreinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached, and the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFileMoreinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_file_moreinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFileMoreinfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      // This looks up a child with id rl_root_view inside the root; it never matches the root view
      // passed in.
      id = R.id.rl_root_view;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.txt_File_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // These are separate ids from the ones above. If txt_File_name is present but txt_FileName
      // is absent, the error names txt_FileName.
      id = R.id.txt_FileName;
      TextView txtFileName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName1 == null) {
        break missingId;
      }

      id = R.id.txt_File_Path;
      TextView txtFilePath = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath == null) {
        break missingId;
      }

      id = R.id.txt_FilePath;
      TextView txtFilePath1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath1 == null) {
        break missingId;
      }

      id = R.id.txt_select_option;
      TextView txtSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOption == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new DialogChooseFileMoreinfoBinding((RelativeLayout) rootView, imgDown, rlRootView,
          txtFileName, txtFileName1, txtFilePath, txtFilePath1, txtSelectOption);
    }
    // Because the lookups are ordered, this names the earliest missing view. For example, with
    // img_down present and rl_root_view absent, it reports rl_root_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
