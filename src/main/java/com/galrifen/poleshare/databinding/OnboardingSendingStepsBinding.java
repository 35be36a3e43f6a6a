/*
 * Wraps the inflated onboarding_sending_steps layout and holds typed references to its root
 * RelativeLayout and thirteen required descendant views. Callers either use inflate, which
 * inflates the layout and passes the new view to bind, or call bind directly on a view they
 * already have. bind looks up each id in a fixed order and builds an instance only when all of
 * them are found, so every public field is non-null once an instance exists. All references are
 * final, so a binding stays tied to the one view tree it was built from.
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

/**
 * Callers read the public fields directly after creating the binding; no lookup happens after
 * construction.
 */
public final class OnboardingSendingStepsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout btnGrantSend;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Desc;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Desc;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep3Desc;

  @NonNull
  public final TextView txStep1Text;

  @NonNull
  public final TextView txStep2Text;

  @NonNull
  public final TextView txStep3Text;

  @NonNull
  public final TextView txtGrantSend;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private OnboardingSendingStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout btnGrantSend,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvStep1, @NonNull TextView tvStep1Desc,
      @NonNull TextView tvStep2, @NonNull TextView tvStep2Desc, @NonNull TextView tvStep3,
      @NonNull TextView tvStep3Desc, @NonNull TextView txStep1Text, @NonNull TextView txStep2Text,
      @NonNull TextView txStep3Text, @NonNull TextView txtGrantSend) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGrantSend = btnGrantSend;
    this.rlHeader = rlHeader;
    this.tvStep1 = tvStep1;
    this.tvStep1Desc = tvStep1Desc;
    this.tvStep2 = tvStep2;
    this.tvStep2Desc = tvStep2Desc;
    this.tvStep3 = tvStep3;
    this.tvStep3Desc = tvStep3Desc;
    this.txStep1Text = txStep1Text;
    this.txStep2Text = txStep2Text;
    this.txStep3Text = txStep3Text;
    this.txtGrantSend = txtGrantSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingSendingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout params for, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSendingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attachToParent is true. Passing true would make
    // inflate return the parent instead of the layout's root, and bind would then search the wrong
    // view. The parent is still passed so the root's layout params fit that parent type.
    View root = inflater.inflate(R.layout.onboarding_sending_steps, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSendingStepsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom, and id is overwritten before each one. At a break, id therefore
    // holds exactly the first id that came back null, and later views are never searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_grant_send;
      RelativeLayout btnGrantSend = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantSend == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step1_desc;
      TextView tvStep1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Desc == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step2_desc;
      TextView tvStep2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Desc == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step3_desc;
      TextView tvStep3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Desc == null) {
        break missingId;
      }

      id = R.id.tx_step_1_text;
      TextView txStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (txStep1Text == null) {
        break missingId;
      }

      id = R.id.tx_step_2_text;
      TextView txStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (txStep2Text == null) {
        break missingId;
      }

      id = R.id.tx_step_3_text;
      TextView txStep3Text = ViewBindings.findChildViewById(rootView, id);
      if (txStep3Text == null) {
        break missingId;
      }

      id = R.id.txt_grant_send;
      TextView txtGrantSend = ViewBindings.findChildViewById(rootView, id);
      if (txtGrantSend == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; passing a view of another type to bind
      // fails here with ClassCastException.
      return new OnboardingSendingStepsBinding((RelativeLayout) rootView, btnClose, btnGrantSend,
          rlHeader, tvStep1, tvStep1Desc, tvStep2, tvStep2Desc, tvStep3, tvStep3Desc, txStep1Text,
          txStep2Text, txStep3Text, txtGrantSend);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message. Example: if btn_close and btn_grant_send are found
    // but rl_header is not, id was last set to R.id.rl_header, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an unchecked exception, not as a null field discovered
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
