/*
 * Slides a view by animating its left and top margins, so its layout position really moves.
 * Positions are offsets from the margins captured at construction and go from the start delta to
 * the end delta. The constructor starts the animation itself, and at the end the margins snap to
 * the exact final offset.
 */
package com.brilabex.garvivo.android.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

public class SlideAnimation extends Animation implements Animation.AnimationListener {
    private final View mView;
    private final ViewGroup.MarginLayoutParams mLayoutParams;
    private final int mStartXDelta;
    private final int mEndXDelta;
    private final int mStartYDelta;
    private final int mEndYDelta;
    private final int mStartX;
    private final int mStartY;

    public SlideAnimation(View myView, int startXDelta, int endXDelta, int startYDelta, int endYDelta, Interpolator interpolator, long duration)
    {
        // Precondition: the view's layout params must carry margins, or construction throws before
        // anything is animated.
        if(!(myView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            throw new RuntimeException("Animated view must have MarginLayoutParams");

        mView = myView;
        mLayoutParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        mStartXDelta = startXDelta;
        mEndXDelta = endXDelta;
        mStartYDelta = startYDelta;
        mEndYDelta = endYDelta;

        // Base margins are read once, here. For example, leftMargin 10, startXDelta 0 and
        // endXDelta 100 give 10 at the start, 60 at interpolatedTime 0.5 and 110 at the end.
        mStartX = mLayoutParams.leftMargin;
        mStartY = mLayoutParams.topMargin;

        setAnimationListener(this);
        setInterpolator(interpolator);
        setDuration(duration);

        mView.startAnimation(this);

        if(mView.getParent() != null) {
            mView.getParent().requestLayout();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The int cast truncates toward zero, so a frame can fall a pixel short of the exact
        // value.
        mLayoutParams.leftMargin = (int) (mStartX + mStartXDelta + (mEndXDelta - mStartXDelta) * interpolatedTime);
        mLayoutParams.topMargin = (int) (mStartY + mStartYDelta + (mEndYDelta - mStartYDelta) * interpolatedTime);
        mView.requestLayout();
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Writes the exact end position rather than relying on the last frame's truncated value.
        mLayoutParams.leftMargin = mStartX + mEndXDelta;
        mLayoutParams.topMargin = mStartY + mEndYDelta;
        mView.setAnimation(null);
        mView.requestLayout();
        setAnimationListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Reports that this animation changes the view's bounds, which the margin edits do.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
