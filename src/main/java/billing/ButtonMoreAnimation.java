/*
 * Margin animation for the settings panel that, once it ends, pins the panel to the bottom of its
 * parent unless the description is showing. The shared StateHolder supplies both the owning
 * ZoneActivity and the visibility flag read at the end.
 */
package billing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import app.ui.AppUtilsKt;

import com.brilabex.garvivo.android.utils.MarginAnimation;
import com.brilabex.garvivo.android.zone.ZoneActivity;

import holders.StateHolder;

import logging.DebugLogger;

public final class ButtonMoreAnimation extends MarginAnimation {
    public final StateHolder state;

    @Override
    public final void onAnimationEnd(Animation animation) {
        boolean hasVisibleDescription;
        super.onAnimationEnd(animation);
        DebugLogger debugLogger = DebugLogger.FL_DEBUG_LOGGER;
        ZoneActivity zoneActivity = (ZoneActivity) this.state.owner;
        hasVisibleDescription = this.state.visible;
        AppUtilsKt.logDebugInfo("onButtonMore onAnimationEnd = " + hasVisibleDescription);
        // When hidden, the top margin is cleared and the added rule is
        // RelativeLayout.ALIGN_PARENT_BOTTOM (12) with TRUE (-1), so the panel sits at the bottom
        // of its parent.
        if (!hasVisibleDescription) {
            ((RelativeLayout.LayoutParams) zoneActivity.basicSettingsLayout.getLayoutParams()).topMargin = 0;
            ((RelativeLayout.LayoutParams) zoneActivity.basicSettingsLayout.getLayoutParams()).addRule(12, -1);
        }
    }

    public ButtonMoreAnimation(StateHolder stateHolder, View view, int offset, OvershootInterpolator overshootInterpolator) {
        super(view, 0, 0, 0, offset, overshootInterpolator, 250L);
        this.state = stateHolder;
    }
}
