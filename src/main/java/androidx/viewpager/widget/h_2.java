/*
 * Reports a ViewPager to accessibility services and carries out their scroll requests on it.
 * Events and node info mark the pager scrollable only when it has an adapter with more than one
 * page. g turns forward and backward scroll actions into one-page steps of setCurrentItem, each
 * gated by canScrollHorizontally so that no step passes either end.
 */
package androidx.viewpager.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility delegate that exposes page scrolling of a {@link ViewPager}.
 */
public final class h_2 extends l6.b_2 {
    public final ViewPager d;

    public h_2(ViewPager viewPager) {
        this.d = viewPager;
    }

    @Override
    public final void c(View view, AccessibilityEvent accessibilityEvent) {
        super.c(view, accessibilityEvent);
        boolean scrollable;
        accessibilityEvent.setClassName(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        if (viewPager.mAdapter == null || viewPager.mAdapter.getCount() <= 1) {
            scrollable = false;
        } else {
            scrollable = true;
        }
        accessibilityEvent.setScrollable(scrollable);
        // 4096 is TYPE_VIEW_SCROLLED; for such events the item count comes from the adapter and
        // both indices are mCurItem, so mCurItem 2 with 5 pages reports items 2 to 2 of 5.
        if (accessibilityEvent.getEventType() == 4096) {
            PagerAdapter pagerAdapter = viewPager.mAdapter;
            if (pagerAdapter != null) {
                accessibilityEvent.setItemCount(pagerAdapter.getCount());
                accessibilityEvent.setFromIndex(viewPager.mCurItem);
                accessibilityEvent.setToIndex(viewPager.mCurItem);
            }
        }
    }

    @Override
    public final void d(View view, m6.c_2 nodeInfo) {
        boolean scrollable;
        a.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        nodeInfo.k(ViewPager.class.getName());
        ViewPager viewPager = this.d;
        PagerAdapter pagerAdapter = viewPager.mAdapter;
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            scrollable = true;
        } else {
            scrollable = false;
        }
        nodeInfo.p(scrollable);
        // Each direction is offered only while the pager can still scroll that way, so the first
        // page gets no backward action.
        if (viewPager.canScrollHorizontally(1)) {
            nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }
        if (viewPager.canScrollHorizontally(-1)) {
            nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final boolean g(View view, int action, Bundle bundle) {
        if (super.g(view, action, bundle)) {
            return true;
        }
        // A superclass result of true wins first; 4096 and 8192 are the platform's forward and
        // backward scroll actions, and any other action returns false.
        if (action != 4096) {
            if (action != 8192 || !this.d.canScrollHorizontally(-1)) {
                return false;
            }
            ViewPager viewPager = this.d;
            viewPager.setCurrentItem(viewPager.mCurItem - 1);
            return true;
        } else if (!this.d.canScrollHorizontally(1)) {
            return false;
        } else {
            ViewPager viewPager = this.d;
            viewPager.setCurrentItem(viewPager.mCurItem + 1);
            return true;
        }
    }
}
