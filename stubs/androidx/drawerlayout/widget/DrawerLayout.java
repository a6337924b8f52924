// Stand-in for AndroidX DrawerLayout (androidx.drawerlayout:drawerlayout): children with a start/end layout_gravity
// are drawers, shown over the content when opened and hidden when closed; no drag gestures.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    private final List<DrawerListener> listeners = new ArrayList<>();
    private DrawerListener drawerListener;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (m(child)) child.setVisibility(INVISIBLE);
    }

    /** Whether the view is a drawer (has a horizontal layout_gravity). */
    public static boolean m(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) return false;
        int gravity = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) lp).gravity, child.getLayoutDirection());
        return (gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0 && ((FrameLayout.LayoutParams) lp).gravity != -1;
    }

    /** The lock mode of the drawer view: always unlocked. */
    public int h(View drawerView) {
        return LOCK_MODE_UNLOCKED;
    }

    private View findDrawer(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!m(child)) continue;
            int g = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) child.getLayoutParams()).gravity, child.getLayoutDirection());
            if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == absolute) return child;
        }
        return null;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        openDrawer(drawer);
    }

    public void openDrawer(View drawer) {
        // No check that the view is a drawer; DrawerLayout throws IllegalArgumentException for a
        // view that is not one.
        if (drawer.getVisibility() == VISIBLE) return;
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener l : all()) {
            // Opening is instant: listeners get one slide at offset 1 and then onDrawerOpened, and
            // onDrawerStateChanged is never called, unlike DrawerLayout, which reports dragging
            // and settling states.
            l.onDrawerSlide(drawer, 1f);
            l.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer is silently ignored here; DrawerLayout throws
        // IllegalArgumentException, as openDrawer does.
        if (drawer != null) closeDrawer(drawer);
    }

    public void closeDrawer(View drawer) {
        if (drawer.getVisibility() != VISIBLE) return;
        drawer.setVisibility(INVISIBLE);
        for (DrawerListener l : all()) {
            l.onDrawerSlide(drawer, 0f);
            l.onDrawerClosed(drawer);
        }
    }

    /** closeDrawer. */
    public void c(View drawer, boolean animate) {
        closeDrawer(drawer);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (m(getChildAt(i))) closeDrawer(getChildAt(i));
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    @Deprecated
    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    private List<DrawerListener> all() {
        List<DrawerListener> all = new ArrayList<>(listeners);
        if (drawerListener != null) all.add(drawerListener);
        return all;
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }
}
