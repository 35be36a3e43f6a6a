/*
 * Base for view animations that run toward an expanded or collapsed state, with subclasses
 * supplying the per-frame work in calc and the final state in restore and end. apply decides on
 * each call whether to start a fresh animation, reverse one in flight, or jump straight to the end
 * state, and it builds new instances only through the LateCreator callback. When interpolated time
 * reaches 1, restore and then end run from applyTransformation.
 */
package com.github.obbelio.androidlibrary.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class StepAnimation extends Animation {
    public View view;
    public boolean expand;

    public interface LateCreator {
        StepAnimation create();
    }

    public static void apply(LateCreator create, View view, boolean v, boolean e) {
        Animation a = view.getAnimation();
        if (a != null && a instanceof StepAnimation) {
            StepAnimation origianl = (StepAnimation) a;
            long now = AnimationUtils.currentAnimationTimeMillis();
            long tt = now - origianl.getStartTime() - origianl.getStartOffset();
            long ttl = origianl.getDuration() - tt;
            // q is the start offset that makes elapsed time equal ttl: with duration 300, start
            // 1000, offset 0 and now 1100, tt is 100, ttl 200 and q -100, so elapsed becomes 200
            // and progress moves from 1/3 to 2/3 under the flipped direction.
            long q = now - origianl.getStartTime() - ttl;
            if (e) {
                if (origianl.hasEnded()) {
                    StepAnimation ss = create.create();
                    if (ss.animationReady())
                        ss.startAnimation(view);
                } else {
                    if (origianl.expand != v) {
                        origianl.expand = v;
                        origianl.setStartOffset(q);
                    }
                }
            } else {
                // When not animating, a running animation is cleared and restored first, and then
                // a new instance jumps straight to its end state.
                if (!origianl.hasEnded()) {
                    view.clearAnimation();
                    origianl.restore();
                }
                StepAnimation ss = create.create();
                ss.restore();
                ss.end();
            }
            return;
        }
        StepAnimation ss = create.create();
        if (e) {
            if (ss.animationReady())
                ss.startAnimation(view);
        } else {
            ss.restore();
            ss.end();
        }
    }

    public StepAnimation(View view, boolean expand) {
        this.view = view;
        this.expand = expand;
    }

    public boolean animationReady() {
        // Starts only if the view is not already in the target state: expanding needs GONE,
        // collapsing needs VISIBLE.
        return (expand && view.getVisibility() == View.GONE) || (!expand && view.getVisibility() == View.VISIBLE);
    }

    public void startAnimation(View view) {
        init();
        // Makes the view visible and applies the frame-0 state before handing the animation to the
        // view.
        calc(0, new Transformation());
        view.startAnimation(this);
    }

    public void init() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        calc(interpolatedTime, t);
        if (interpolatedTime >= 1.0f) {
            restore();
            end();
        }
    }

    public void calc(float interpolatedTime, Transformation t) {
    }

    public void end() {
    }

    public void restore() {
    }

}
