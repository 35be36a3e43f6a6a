/*
 * Gives typed access to the views of the callrado_fragment_aftercall_1 layout. Either inflate
 * method builds the layout and hands its root to bind. bind finds each required child by id, wraps
 * the button_cont_vc_id child in a CallradoButtonContainerBinding, and builds the instance only
 * when every lookup succeeds. The first child that cannot be found ends binding with a
 * NullPointerException that names its id, so any instance that is returned has all its fields set.
 * The fields are final and set once in the private constructor, so the bound views stay fixed for
 * the life of the instance.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class CallradoFragmentAftercall1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aftercallButton1;

  @NonNull
  public final Button aftercallButton2;

  @NonNull
  public final Button aftercallButton3;

  @NonNull
  public final RelativeLayout button1Layout;

  @NonNull
  public final RelativeLayout button2Layout;

  @NonNull
  public final RelativeLayout button3Layout;

  /**
   * This field is a nested binding, not a view. It is built from the button_cont_vc_id child, and
   * that child's views are reached through the nested binding's own fields.
   */
  @NonNull
  public final CallradoButtonContainerBinding buttonContVcId;

  @NonNull
  public final ImageView callradoImageview;

  @NonNull
  public final CardView callredoHistoryClick;

  @NonNull
  public final CardView callredoReceiveDataClick;

  @NonNull
  public final CardView callredoSendDataClick;

  @NonNull
  public final ImageView ivCdoCp;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has returned non-null.
   */
  private CallradoFragmentAftercall1Binding(@NonNull LinearLayout rootView,
      @NonNull Button aftercallButton1, @NonNull Button aftercallButton2,
      @NonNull Button aftercallButton3, @NonNull RelativeLayout button1Layout,
      @NonNull RelativeLayout button2Layout, @NonNull RelativeLayout button3Layout,
      @NonNull CallradoButtonContainerBinding buttonContVcId, @NonNull ImageView callradoImageview,
      @NonNull CardView callredoHistoryClick, @NonNull CardView callredoReceiveDataClick,
      @NonNull CardView callredoSendDataClick, @NonNull ImageView ivCdoCp) {
    this.rootView = rootView;
    this.aftercallButton1 = aftercallButton1;
    this.aftercallButton2 = aftercallButton2;
    this.aftercallButton3 = aftercallButton3;
    this.button1Layout = button1Layout;
    this.button2Layout = button2Layout;
    this.button3Layout = button3Layout;
    this.buttonContVcId = buttonContVcId;
    this.callradoImageview = callradoImageview;
    this.callredoHistoryClick = callredoHistoryClick;
    this.callredoReceiveDataClick = callredoReceiveDataClick;
    this.callredoSendDataClick = callredoSendDataClick;
    this.ivCdoCp = ivCdoCp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallradoFragmentAftercall1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout attributes are not resolved against a
    // container and the view starts detached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallradoFragmentAftercall1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the inflated root rather than the parent. Attaching is done as a separate step
    // below.
    View root = inflater.inflate(R.layout.callrado_fragment_aftercall_1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CallradoFragmentAftercall1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each break leaves this labelled block and skips the constructor call. id then still holds
    // the id whose lookup failed, and the code after the block reports it.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent, the error names the
      // first one in the sequence. For example, if both aftercall_button2 and iv_cdo_cp are
      // missing, the message cites aftercall_button2.
      id = R.id.aftercall_button1;
      Button aftercallButton1 = ViewBindings.findChildViewById(rootView, id);
      if (aftercallButton1 == null) {
        break missingId;
      }

      id = R.id.aftercall_button2;
      Button aftercallButton2 = ViewBindings.findChildViewById(rootView, id);
      if (aftercallButton2 == null) {
        break missingId;
      }

      id = R.id.aftercall_button3;
      Button aftercallButton3 = ViewBindings.findChildViewById(rootView, id);
      if (aftercallButton3 == null) {
        break missingId;
      }

      id = R.id.button1_layout;
      RelativeLayout button1Layout = ViewBindings.findChildViewById(rootView, id);
      if (button1Layout == null) {
        break missingId;
      }

      id = R.id.button2_layout;
      RelativeLayout button2Layout = ViewBindings.findChildViewById(rootView, id);
      if (button2Layout == null) {
        break missingId;
      }

      id = R.id.button3_layout;
      RelativeLayout button3Layout = ViewBindings.findChildViewById(rootView, id);
      if (button3Layout == null) {
        break missingId;
      }

      id = R.id.button_cont_vc_id;
      // Only the presence of this id is checked here, so it is fetched as a plain View. The nested
      // binding then resolves the children inside it.
      View buttonContVcId = ViewBindings.findChildViewById(rootView, id);
      if (buttonContVcId == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence, before callrado_imageview and the ids
      // after it have been checked.
      CallradoButtonContainerBinding binding_buttonContVcId = CallradoButtonContainerBinding.bind(buttonContVcId);

      id = R.id.callrado_imageview;
      ImageView callradoImageview = ViewBindings.findChildViewById(rootView, id);
      if (callradoImageview == null) {
        break missingId;
      }

      id = R.id.callredo_history_click;
      CardView callredoHistoryClick = ViewBindings.findChildViewById(rootView, id);
      if (callredoHistoryClick == null) {
        break missingId;
      }

      id = R.id.callredo_receive_data_click;
      CardView callredoReceiveDataClick = ViewBindings.findChildViewById(rootView, id);
      if (callredoReceiveDataClick == null) {
        break missingId;
      }

      id = R.id.callredo_send_data_click;
      CardView callredoSendDataClick = ViewBindings.findChildViewById(rootView, id);
      if (callredoSendDataClick == null) {
        break missingId;
      }

      id = R.id.iv_cdo_cp;
      ImageView ivCdoCp = ViewBindings.findChildViewById(rootView, id);
      if (ivCdoCp == null) {
        break missingId;
      }

      // The cast is not checked by the compiler. A root that is not a LinearLayout throws
      // ClassCastException here, after all the child lookups have passed.
      return new CallradoFragmentAftercall1Binding((LinearLayout) rootView, aftercallButton1,
          aftercallButton2, aftercallButton3, button1Layout, button2Layout, button3Layout,
          binding_buttonContVcId, callradoImageview, callredoHistoryClick,
          callredoReceiveDataClick, callredoSendDataClick, ivCdoCp);
    }
    // Converts the numeric id into its resource name for the message, e.g.
    // "com.galrifen.poleshare:id/iv_cdo_cp".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
