/*
 * Shows notification text with a 250 ms fade-in and hides it with a fade-out once a delay has
 * passed. update routes a NotificationState either to showText or to fadeOut. The hide delay
 * depends on the view's measured width, so when showText runs before the first measure it stores
 * the duration and onMeasure schedules the hide. The view posts itself as a Runnable, and run
 * fades it out.
 */
package com.brilabex.garvivo.android.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import notification.NotificationState;

import ui.FadeAnimationListener;

public class NotificationTextView extends AppCompatTextView implements Runnable {

    public long pendingDuration;
    public boolean pendingShow;

    public NotificationTextView(Context context) {
        super(context);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void fadeOut() {
        try {
            // A view that is already gone is not animated again.
            if (getVisibility() != GONE) {
                Animation a = new AlphaAnimation(1, 0);
                a.setDuration(250);
                a.setInterpolator(new AccelerateInterpolator());
                a.setAnimationListener(new FadeAnimationListener(this, 1));
                startAnimation(a);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Waits at least the given duration, or longer when the text is wider than the space inside
     * the padding. Each "m" width of overflow adds 570 ms, plus 2000 ms, plus 250 ms for the fade.
     * Example: text 300 px, view 200 px, paddings 10 and 10, "m" 12 px gives 120 px overflow, 10
     * m, 5700 + 2000 = 7700, so with a duration of 3000 the hide runs after 7950 ms.
     */
    public final void scheduleHide(long duration) {
        Paint paint = new Paint();
        paint.setTypeface(getTypeface());
        paint.setTextSize(getTextSize());
        paint.setTextScaleX(getTextScaleX());
        float width = paint.measureText(getText().toString());
        float mMeasure = paint.measureText("m");
        float remainingWidth = width - getMeasuredWidth() +
            getPaddingLeft() + getLeftPaddingOffset() + getPaddingRight() + getRightPaddingOffset();
        float textSpeed = 38.0f * 15.0f;
        long duration2 = remainingWidth > 0 ? (long) (remainingWidth / mMeasure * textSpeed) + 2000 : 0;
        // Cancels any hide already posted, so only the latest schedule fires.
        removeCallbacks(NotificationTextView.this);
        postDelayed(NotificationTextView.this, Math.max(duration, duration2) + 250);
    }

    public final void showText(long duration, String text) {
        setText(text);
        Animation a = new AlphaAnimation(0, 1);
        a.setDuration(250);
        a.setInterpolator(new DecelerateInterpolator());
        a.setAnimationListener(new FadeAnimationListener(this, 0));
        startAnimation(a);
        ((View) getParent()).postInvalidate();
        // Selection is what lets a marquee-ellipsized TextView scroll its text.
        setSelected(true);
        removeCallbacks(NotificationTextView.this);
        pendingShow = false;
        // A duration of 0 schedules no hide, so the text stays until update is called with visible
        // set to false.
        if (duration != 0) {
            // Before the first measure the width is 0 and the overflow cannot be computed, so the
            // hide is deferred to onMeasure.
            if (getMeasuredWidth() == 0) {
                pendingDuration = duration;
                pendingShow = true;
            } else {
                scheduleHide(duration);
            }
        }
    }

    public final void update(NotificationState state) {
        if (state.visible) {
            showText(state.duration, state.text);
        } else {
            fadeOut();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pendingShow) {
            pendingShow = false;
            scheduleHide(pendingDuration);
        }
    }

    @Override
    public final void run() {
        fadeOut();
    }
}
