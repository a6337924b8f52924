// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays the items in one row or column; short names as the callers use them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    /** Pending scroll position, applied by the next layout ({@link #p0()}). */
    public int x = RecyclerView.NO_POSITION;
    /** Offset of the pending scroll position from the start edge. */
    public int y;
    public SavedState z;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.setOrientation(orientation);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        x = position;
        y = offset;
        if (z != null) z.a = RecyclerView.NO_POSITION;
        p0();
    }

    /** Lays out again, first scrolling to the pending position if one is set (before the first layout, that layout scrolls to it). */
    public void p0() {
        if (recyclerView != null && recyclerView.isLaidOut()) scrollToPending();
        requestLayout();
    }

    /** Scrolls the pending position to its offset from the start edge, once its child is laid out. */
    void scrollToPending() {
        if (recyclerView != null && x != RecyclerView.NO_POSITION) {
            View child = findViewByPosition(x);
            if (child != null) {
                if (orientation == HORIZONTAL) recyclerView.scrollBy(child.getLeft() - y, 0);
                else recyclerView.scrollBy(0, child.getTop() - y);
            }
            x = RecyclerView.NO_POSITION;
            y = 0;
        }
    }

    public int findFirstVisibleItemPosition() {
        if (recyclerView == null) return RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (isVisible(recyclerView.getChildAt(i))) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        if (recyclerView == null) return RecyclerView.NO_POSITION;
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (isVisible(recyclerView.getChildAt(i))) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isVisible(View child) {
        if (orientation == HORIZONTAL) {
            int end = recyclerView.getWidth() == 0 ? Integer.MAX_VALUE / 2 : recyclerView.getWidth();
            return child.getRight() >= 0 && child.getLeft() <= end;
        }
        int end = recyclerView.getHeight() == 0 ? Integer.MAX_VALUE / 2 : recyclerView.getHeight();
        return child.getBottom() >= 0 && child.getTop() <= end;
    }

    /** findFirstVisibleItemPosition. */
    public int O0() {
        return findFirstVisibleItemPosition();
    }

    /** findLastVisibleItemPosition. */
    public int P0() {
        return findLastVisibleItemPosition();
    }

    /** findFirstVisibleItemPosition. */
    public int k1() {
        return findFirstVisibleItemPosition();
    }

    /** findLastVisibleItemPosition. */
    public int m1() {
        return findLastVisibleItemPosition();
    }

    /** findViewByPosition. */
    public View q(int position) {
        return findViewByPosition(position);
    }

    /** findViewByPosition. */
    public View t(int position) {
        return findViewByPosition(position);
    }

    public static class SavedState {
        /** The anchor position kept across a configuration change. */
        public int a = RecyclerView.NO_POSITION;
    }
}
