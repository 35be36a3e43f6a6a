/*
 * Gives typed access to the splash layout's views, so callers read fields instead of looking views
 * up by id. Either inflate overload ends in bind, or a caller passes an existing root straight to
 * bind. bind resolves ten child views, wraps the included powered-by section in its own
 * SplashPoweredByBinding, and then builds the holder. A view that cannot be found stops
 * construction with a NullPointerException naming its id.
 */
package com.galrifen.poleshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrifen.poleshare.R;

/**
 * The constructor is private, so instances come only from bind. By then every field has passed a
 * null check.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout so that getRoot can return the narrower
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsbanner;

  @NonNull
  public final LinearLayout adsholder;

  @NonNull
  public final Button btnLetsGo;

  /**
   * This field holds a nested binding instead of a plain View, so views inside the included
   * section are reached through this object.
   */
  @NonNull
  public final SplashPoweredByBinding layoutPoweredBy;

  @NonNull
  public final View layoutTnc;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final LinearLayout parentCenter;

  @NonNull
  public final LottieAnimationView rateAppAnimation;

  @NonNull
  public final RelativeLayout rlLottie;

  @NonNull
  public final TextView tvModeTrans;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsbanner,
      @NonNull LinearLayout adsholder, @NonNull Button btnLetsGo,
      @NonNull SplashPoweredByBinding layoutPoweredBy, @NonNull View layoutTnc,
      @NonNull LinearLayout llDivider, @NonNull LinearLayout parentCenter,
      @NonNull LottieAnimationView rateAppAnimation, @NonNull RelativeLayout rlLottie,
      @NonNull TextView tvModeTrans) {
    this.rootView = rootView;
    this.adsbanner = adsbanner;
    this.adsholder = adsholder;
    this.btnLetsGo = btnLetsGo;
    this.layoutPoweredBy = layoutPoweredBy;
    this.layoutTnc = layoutTnc;
    this.llDivider = llDivider;
    this.parentCenter = parentCenter;
    this.rateAppAnimation = rateAppAnimation;
    this.rlLottie = rlLottie;
    this.tvModeTrans = tvModeTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root's layout
    // attributes from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so layout params come from the parent while
    // attaching is left to the step below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Each lookup writes id first, so after a break it still holds the failed id. For example, if
    // only adsholder is absent, the message ends with its name in the form package:id/adsholder.
    missingId: {
      id = R.id.adsbanner;
      LinearLayout adsbanner = ViewBindings.findChildViewById(rootView, id);
      if (adsbanner == null) {
        break missingId;
      }

      id = R.id.adsholder;
      LinearLayout adsholder = ViewBindings.findChildViewById(rootView, id);
      if (adsholder == null) {
        break missingId;
      }

      id = R.id.btn_lets_go;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.layout_powered_by;
      View layoutPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoweredBy == null) {
        break missingId;
      }
      // This runs after the null check, so the nested binding always gets a view that was found.
      SplashPoweredByBinding binding_layoutPoweredBy = SplashPoweredByBinding.bind(layoutPoweredBy);

      id = R.id.layout_tnc;
      View layoutTnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.llDivider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.parent_center;
      LinearLayout parentCenter = ViewBindings.findChildViewById(rootView, id);
      if (parentCenter == null) {
        break missingId;
      }

      id = R.id.rate_app_animation;
      LottieAnimationView rateAppAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rateAppAnimation == null) {
        break missingId;
      }

      id = R.id.rlLottie;
      RelativeLayout rlLottie = ViewBindings.findChildViewById(rootView, id);
      if (rlLottie == null) {
        break missingId;
      }

      id = R.id.tvModeTrans;
      TextView tvModeTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTrans == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Any other root type fails here with
      // ClassCastException, after every lookup has succeeded.
      return new ActivitySplashBinding((RelativeLayout) rootView, adsbanner, adsholder, btnLetsGo,
          binding_layoutPoweredBy, layoutTnc, llDivider, parentCenter, rateAppAnimation, rlLottie,
          tvModeTrans);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
