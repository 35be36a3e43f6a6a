/*
 * Binds the language screen's layout to typed fields. inflate expands the layout and passes its
 * root to bind, which looks up four required child views by id and builds the binding from them.
 * bind throws a NullPointerException naming the first required view it could not find, and the
 * root must be a RelativeLayout. getRoot hands that root to setContentView or to a parent.
 */
package com.application.appsrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.appsrc.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addHolder;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final Button selectLanguage;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addHolder,
      @NonNull RecyclerView languageRecyclerView, @NonNull Button selectLanguage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addHolder = addHolder;
    this.languageRecyclerView = languageRecyclerView;
    this.selectLanguage = selectLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false, because with attach true the inflater returns the
    // parent and not the layout's root. The root is added afterwards, and that step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the single throw below. id is set before
    // each lookup, so at the throw it still names the view that was missing.
    missingId: {
      id = R.id.add_holder;
      LinearLayout addHolder = ViewBindings.findChildViewById(rootView, id);
      if (addHolder == null) {
        break missingId;
      }

      id = R.id.language_recycler_view;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_language;
      Button selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLanguageBinding((RelativeLayout) rootView, addHolder, languageRecyclerView,
          selectLanguage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
