package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Replacement for the chart library's easing curves: the one the app uses. */
public final class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Cubic ease in for the first half, ease out for the second. */
    public static final EasingFunction EaseInOutCubic = t -> t < 0.5f
            ? 4f * t * t * t
            : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;

    private Easing() {
    }
}
