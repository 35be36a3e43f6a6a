/*
 * Binds the dashboard activity layout. Both inflate overloads create the root view and pass it to
 * bind, which looks up the one required child by id and wraps it in its own nested binding. Every
 * instance is built in bind, so it always holds a RelativeLayout root and a non-null nested
 * binding. A missing child ends in an exception naming its id instead.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarDashboardBinding viewcontainer;

  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarDashboardBinding viewcontainer) {
    this.rootView = rootView;
    this.viewcontainer = viewcontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent only supplies layout parameters, and
    // attaching happens once, just below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding the missing view's
    // id, which the lines after the block turn into a resource name for the exception.
    missingId: {
      id = R.id.viewcontainer;
      View viewcontainer = ViewBindings.findChildViewById(rootView, id);
      if (viewcontainer == null) {
        break missingId;
      }
      AppBarDashboardBinding binding_viewcontainer = AppBarDashboardBinding.bind(viewcontainer);

      // The cast needs the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityDashboardBinding((RelativeLayout) rootView, binding_viewcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
