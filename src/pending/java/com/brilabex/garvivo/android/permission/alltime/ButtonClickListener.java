/*
 * Sends clicks from the permission screen to its target fragment: index 0 leaves for the map
 * screen, while 1 and 2 both run the allow-click handler.
 */
package com.brilabex.garvivo.android.permission.alltime;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    // 0: close, 1: action button, 2: allowed area
    public final int index;
    public final Object target;

    /**
     * target is cast to AllowAllTimeLocationFragment only on click, so an object of the wrong type
     * fails at that point.
     */
    public ButtonClickListener(int i, Object target) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                int closeAction = AllowAllTimeLocationFragment.CLOSE_ACTION;
                ((AllowAllTimeLocationFragment) this.target).openMapActivity();
                return;
            case 1:
            case 2:
                AllowAllTimeLocationFragment.handleAllowClick((AllowAllTimeLocationFragment) this.target);
                return;
            default:
                // Any other index throws a NullPointerException at run time.
                throw null;
        }
    }
}
