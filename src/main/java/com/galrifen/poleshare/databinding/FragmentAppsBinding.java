/*
 * Wraps the fragment_apps layout in an object that holds a direct reference to each required child
 * view, so callers look each one up only once. Either inflate overload builds the view tree from
 * the layout and hands its root to bind. bind looks up seven child IDs in a fixed order and passes
 * them, with the root, to the private constructor. A binding is returned only when every one of
 * those children was found; otherwise bind throws a NullPointerException that names the first
 * missing ID.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

/**
 * Every public field is final and is set once by the private constructor, so a binding stays tied
 * to the one view tree that bind received.
 */
public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton downloaded;

  @NonNull
  public final RelativeLayout rlSelectionLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final RadioButton system;

  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final TextView tvItemSelected;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton downloaded, @NonNull RelativeLayout rlSelectionLayout,
      @NonNull RecyclerView rvApps, @NonNull RadioButton system, @NonNull RadioGroup toggle,
      @NonNull TextView tvItemSelected, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.downloaded = downloaded;
    this.rlSelectionLayout = rlSelectionLayout;
    this.rvApps = rvApps;
    this.system = system;
    this.toggle = toggle;
    this.tvItemSelected = tvItemSelected;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes have no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; adding happens only
    // through the flag below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    // Example: if rv_apps is absent, downloaded and rl_selection_layout are found first, id is
    // left at R.id.rv_apps, and the break skips the constructor to reach the throw.
    missingId: {
      id = R.id.downloaded;
      RadioButton downloaded = ViewBindings.findChildViewById(rootView, id);
      if (downloaded == null) {
        break missingId;
      }

      id = R.id.rl_selection_layout;
      RelativeLayout rlSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.system;
      RadioButton system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.toggle;
      RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_item_selected;
      TextView tvItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSelected == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a RelativeLayout; any other root type fails
      // here only after all seven lookups succeed.
      return new FragmentAppsBinding((RelativeLayout) rootView, downloaded, rlSelectionLayout,
          rvApps, system, toggle, tvItemSelected, tvSelectAll);
    }
    // The int ID is turned into its full resource name, so the message shows the ID's name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
