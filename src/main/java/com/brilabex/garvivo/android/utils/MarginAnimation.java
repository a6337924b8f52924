/*
 * Moves a view by rewriting its left and top margins on every frame. The from and to values are
 * offsets added to the margins the view had when the object was built. Building the object is
 * enough to run it: the constructor registers itself as its own listener and starts itself on the
 * view. When it ends, the margins are set to the exact target values and the listener is removed.
 */
package com.brilabex.garvivo.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class MarginAnimation extends Animation implements Animation.AnimationListener {

    public final View view;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public final int fromLeft;
    public final int toLeft;

    public final int fromTop;
    public final int toTop;

    public final int initialLeftMargin;
    public final int initialTopMargin;

    public MarginAnimation(View view, int fromLeft, int toLeft, int fromTop, int toTop, Interpolator
            interpolator, long durationMillis) {
        // The params object is cast and changed in place, so a view whose parent supplies plain
        // LayoutParams is rejected before any state is stored.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            throw new RuntimeException("Animated view must have MarginLayoutParams");
        }

        this.view = view;
        this.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        this.fromLeft = fromLeft;
        this.toLeft = toLeft;
        this.fromTop = fromTop;
        this.toTop = toTop;

        // These base margins are captured once, so every frame and the final position are measured
        // from where the view started.
        this.initialLeftMargin = layoutParams.leftMargin;
        this.initialTopMargin = layoutParams.topMargin;

        setAnimationListener(this);
        setInterpolator(interpolator);
        setDuration(durationMillis);

        view.startAnimation(this);

        ViewParent parent = view.getParent();
        if (parent != null)
            parent.requestLayout();
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: with a base left margin of 20, fromLeft 0 and toLeft 100, an interpolatedTime
        // of 0.5 gives 20 + 0 + 50 = 70. The int cast drops any fraction.
        layoutParams.leftMargin = (int) (initialLeftMargin + fromLeft + (toLeft - fromLeft) *
                interpolatedTime);
        layoutParams.topMargin = (int) (initialTopMargin + fromTop + (toTop - fromTop) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Writes the exact end values, because the last frame may have stopped short of them or
        // been truncated by the int cast.
        layoutParams.leftMargin = initialLeftMargin + toLeft;
        layoutParams.topMargin = initialTopMargin + toTop;
        view.setAnimation(null);
        view.requestLayout();
        setAnimationListener(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
