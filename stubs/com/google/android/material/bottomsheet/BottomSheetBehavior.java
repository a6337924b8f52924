// Stand-in for Material's BottomSheetBehavior (com.google.android.material): keeps the sheet's state and moves the
// sheet view to it (expanded: in place; collapsed: down to its peek height; hidden: out of view); no dragging.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    private V view;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // Attaches a new behaviour when none is set, where the library throws
        // IllegalArgumentException.
        if (!(lp.a instanceof BottomSheetBehavior)) lp.a = new BottomSheetBehavior<V>();
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) lp.a;
        behavior.view = view;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> behavior.place());
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state == state) return;
        // Takes any value and applies it at once, where the library animates through settling and
        // rejects dragging or settling.
        this.state = state;
        place();
        if (view != null) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(view, state);
                callback.c(state, view);
            }
        }
    }

    /** setState. */
    public void L(int state) {
        setState(state);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        place();
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    private void place() {
        if (view == null) return;
        int height = view.getHeight();
        float offset = state == STATE_HIDDEN ? height : state == STATE_COLLAPSED ? Math.max(0, height - peekHeight)
                : state == STATE_HALF_EXPANDED ? height / 2f : 0f;
        view.setTranslationY(offset);
        view.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        // Collapsed gives peek over height and hidden gives 0, where the library gives 0 and -1.
        float slide = height == 0 ? 0f : 1f - offset / height;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(view, slide);
            callback.b(view);
        }
    }

    public abstract static class BottomSheetCallback {
        public void onStateChanged(View bottomSheet, int newState) {
        }

        public void onSlide(View bottomSheet, float slideOffset) {
        }

        /** Told of a slide. */
        public void b(View bottomSheet) {
        }

        /** Told of a new state. */
        public void c(int newState, View bottomSheet) {
        }
    }
}
