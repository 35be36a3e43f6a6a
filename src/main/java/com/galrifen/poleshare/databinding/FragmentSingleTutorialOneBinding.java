/*
 * Maps the fragment_single_tutorial_one layout onto four public fields under a ConstraintLayout
 * root: a plain View, a LottieAnimationView and two TextViews. bind checks the four IDs in order
 * and stops at the first missing one, throwing NullPointerException that names it. The inflate
 * overloads only create the view hierarchy and hand it to bind.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.poleshare.R;

public final class FragmentSingleTutorialOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final LottieAnimationView lottieTutorial;

  @NonNull
  public final TextView txtTransferData;

  @NonNull
  public final TextView txtTransferDataDesc;

  private FragmentSingleTutorialOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blankView, @NonNull LottieAnimationView lottieTutorial,
      @NonNull TextView txtTransferData, @NonNull TextView txtTransferDataDesc) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.lottieTutorial = lottieTutorial;
    this.txtTransferData = txtTransferData;
    this.txtTransferDataDesc = txtTransferDataDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleTutorialOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleTutorialOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root rather than parent. The
    // optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_tutorial_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleTutorialOneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup must succeed to reach the return. For example, if lottie_tutorial is absent, id
    // still equals R.id.lottie_tutorial at the break, and the message names that entry.
    missingId: {
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.lottie_tutorial;
      LottieAnimationView lottieTutorial = ViewBindings.findChildViewById(rootView, id);
      if (lottieTutorial == null) {
        break missingId;
      }

      id = R.id.txt_transfer_data;
      TextView txtTransferData = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferData == null) {
        break missingId;
      }

      id = R.id.txt_transfer_data_desc;
      TextView txtTransferDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDataDesc == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new FragmentSingleTutorialOneBinding((ConstraintLayout) rootView, blankView,
          lottieTutorial, txtTransferData, txtTransferDataDesc);
    }
    // getResourceName turns the integer ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
