/*
 * Animation built on ExpandAnimation that, once it ends, logs a flag read from its holder. When
 * that flag is false, it moves the activity's more button back to the bottom of its
 * RelativeLayout.
 */
package app.camera2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.d_2;
import com.brilabex.garvivo.android.utils.ExpandAnimation;
import com.brilabex.garvivo.android.zone.ZoneActivity;

import debuglog.DebugLogger;
import debuglog.LogLevel;

public final class ZoneMoreAnimation extends ExpandAnimation {
    public final d_2 holder;

    public ZoneMoreAnimation(final d_2 holder, final View view, final int n, final OvershootInterpolator overshootInterpolator) {
        // The given n, the overshoot interpolator and 250L are handed to ExpandAnimation along
        // with three zeros.
        super(view, 0, 0, 0, n, overshootInterpolator, 250L);
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        super.onAnimationEnd(animation);
        final LogLevel level = LogLevel.FL_DEBUG_LOGGER;
        final d_2 holder = this.holder;
        final ZoneActivity zoneActivity = (ZoneActivity)holder.c;
        final boolean expanded = holder.b;
        final StringBuilder sb = new StringBuilder("onButtonMore onAnimationEnd = ");
        sb.append(expanded);
        DebugLogger.logFlDebug(sb.toString());
        // Rule 12 is ALIGN_PARENT_BOTTOM and -1 is RelativeLayout.TRUE, so with the top margin
        // cleared the button sits at the parent's bottom edge.
        if (!expanded) {
            ((RelativeLayout.LayoutParams)zoneActivity.moreButton.getLayoutParams()).topMargin = 0;
            ((RelativeLayout.LayoutParams)zoneActivity.moreButton.getLayoutParams()).addRule(12, -1);
        }
    }
}
