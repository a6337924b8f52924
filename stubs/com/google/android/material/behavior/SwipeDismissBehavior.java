// Stand-in for Material's SwipeDismissBehavior: whether a view may be swiped away, in which direction, and who is
// told when it is; short field names as the callers use them.
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_ANY = 2;

    /** The swipe direction. */
    public int e = SWIPE_DIRECTION_ANY;
    /** Told when the view is dismissed. */
    public OnDismissListener b;

    public void setSwipeDirection(int direction) {
        e = direction;
    }

    public void setListener(OnDismissListener listener) {
        b = listener;
    }

    /** Whether the view can be swiped away: any view can. */
    public boolean w(View view) {
        return true;
    }

    public interface OnDismissListener {
        void onDismiss(View view);

        /** onDismiss. */
        default void a(View view) {
            onDismiss(view);
        }

        /** onDismiss. */
        default void onDismissed(View view) {
            onDismiss(view);
        }
    }
}
