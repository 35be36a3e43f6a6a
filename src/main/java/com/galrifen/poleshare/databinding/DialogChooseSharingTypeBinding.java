/*
 * Binds the dialog_choose_sharing_type layout. inflate creates it, and bind finds nine required
 * children by id in order, building the instance only when every one is present. The first missing
 * id ends bind with a NullPointerException that carries its resource name. The root returned by
 * getRoot() is the RelativeLayout passed to bind, and it is distinct from the rlRootView child.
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

public final class DialogChooseSharingTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDown;

  /**
   * This field and the two after it are ImageViews. If the layout gives any of these ids another
   * type, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView ivPhoneSwitch;

  @NonNull
  public final ImageView ivReceiveBtn;

  @NonNull
  public final ImageView ivSendBtn;

  @NonNull
  public final RelativeLayout rlPhoneSwitch;

  @NonNull
  public final RelativeLayout rlReceive;

  /**
   * This is a descendant with id rl_root_view, found by lookup, so it is never the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final TextView txtSelectOption;

  /**
   * The constructor is private, so only bind creates instances, and it does so after all nine
   * lookups succeed.
   */
  private DialogChooseSharingTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDown, @NonNull ImageView ivPhoneSwitch,
      @NonNull ImageView ivReceiveBtn, @NonNull ImageView ivSendBtn,
      @NonNull RelativeLayout rlPhoneSwitch, @NonNull RelativeLayout rlReceive,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlSend,
      @NonNull TextView txtSelectOption) {
    this.rootView = rootView;
    this.imgDown = imgDown;
    this.ivPhoneSwitch = ivPhoneSwitch;
    this.ivReceiveBtn = ivReceiveBtn;
    this.ivSendBtn = ivSendBtn;
    this.rlPhoneSwitch = rlPhoneSwitch;
    this.rlReceive = rlReceive;
    this.rlRootView = rlRootView;
    this.rlSend = rlSend;
    this.txtSelectOption = txtSelectOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSharingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSharingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself. Attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_sharing_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws once the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogChooseSharingTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // img_down, rl_root_view and txt_select_option share names with ids in
      // DialogChooseFileMoreinfoBinding. Each lookup searches only under this rootView, so the two
      // layouts resolve them separately.
      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.iv_phone_switch;
      ImageView ivPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.iv_receive_btn;
      ImageView ivReceiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveBtn == null) {
        break missingId;
      }

      id = R.id.iv_send_btn;
      ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSendBtn == null) {
        break missingId;
      }

      id = R.id.rl_phone_switch;
      RelativeLayout rlPhoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneSwitch == null) {
        break missingId;
      }

      id = R.id.rl_receive;
      RelativeLayout rlReceive = ViewBindings.findChildViewById(rootView, id);
      if (rlReceive == null) {
        break missingId;
      }

      id = R.id.rl_root_view;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.txt_select_option;
      TextView txtSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOption == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after every
      // lookup has passed.
      return new DialogChooseSharingTypeBinding((RelativeLayout) rootView, imgDown, ivPhoneSwitch,
          ivReceiveBtn, ivSendBtn, rlPhoneSwitch, rlReceive, rlRootView, rlSend, txtSelectOption);
    }
    // id is the first failed lookup in order. For example, with the image views present and
    // rl_phone_switch absent, it names rl_phone_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
