/*
 * Binds the activity_onboarding layout, a NestedScrollView holding three included sections. Each
 * section is exposed as its own nested binding rather than a plain view. bind finds each section's
 * view by id, hands it to that section's bind method, and builds the instance once all three
 * exist. The first missing id ends the search with a NullPointerException naming it.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrifen.poleshare.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three fields are nested bindings, so each section's views are reached through them rather
   * than through this class.
   */
  @NonNull
  public final OnboardingPermissionPageBinding rlPermissions;

  @NonNull
  public final OnboardingReceivingStepsBinding rlReceivingSteps;

  @NonNull
  public final OnboardingSendingStepsBinding rlSendingSteps;

  private ActivityOnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull OnboardingPermissionPageBinding rlPermissions,
      @NonNull OnboardingReceivingStepsBinding rlReceivingSteps,
      @NonNull OnboardingSendingStepsBinding rlSendingSteps) {
    this.rootView = rootView;
    this.rlPermissions = rlPermissions;
    this.rlReceivingSteps = rlReceivingSteps;
    this.rlSendingSteps = rlSendingSteps;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_permissions;
      View rlPermissions = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissions == null) {
        break missingId;
      }
      // The section's bind runs as soon as its view is found, so it completes before the next
      // section's id is checked.
      OnboardingPermissionPageBinding binding_rlPermissions = OnboardingPermissionPageBinding.bind(rlPermissions);

      id = R.id.rl_receiving_steps;
      View rlReceivingSteps = ViewBindings.findChildViewById(rootView, id);
      if (rlReceivingSteps == null) {
        break missingId;
      }
      OnboardingReceivingStepsBinding binding_rlReceivingSteps = OnboardingReceivingStepsBinding.bind(rlReceivingSteps);

      id = R.id.rl_sending_steps;
      View rlSendingSteps = ViewBindings.findChildViewById(rootView, id);
      if (rlSendingSteps == null) {
        break missingId;
      }
      OnboardingSendingStepsBinding binding_rlSendingSteps = OnboardingSendingStepsBinding.bind(rlSendingSteps);

      // The root is cast, not looked up: a root that is not a NestedScrollView throws
      // ClassCastException.
      return new ActivityOnboardingBinding((NestedScrollView) rootView, binding_rlPermissions,
          binding_rlReceivingSteps, binding_rlSendingSteps);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
