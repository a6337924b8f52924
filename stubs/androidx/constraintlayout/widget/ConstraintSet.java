// Stand-in for AndroidX ConstraintLayout's ConstraintSet: copies the children's constraints, edits them, puts them back.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    public static final int PARENT_ID = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;
    private static final int UNSET = -1;

    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    /**
     * No check for children without ids; AndroidX clone throws for them.
     */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams copy = new ConstraintLayout.LayoutParams(child.getLayoutParams().width, child.getLayoutParams().height);
            copy.copyFrom((ConstraintLayout.LayoutParams) child.getLayoutParams());
            constraints.put(child.getId(), copy);
        }
    }

    private ConstraintLayout.LayoutParams get(int viewId) {
        ConstraintLayout.LayoutParams lp = constraints.get(viewId);
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraints.put(viewId, lp);
        }
        return lp;
    }

    /**
     * Unknown ids get an entry and margins stay; AndroidX skips unknown ids and resets the side's
     * margin.
     */
    public void clear(int viewId, int anchor) {
        ConstraintLayout.LayoutParams lp = get(viewId);
        switch (anchor) {
            case LEFT: lp.leftToLeft = lp.leftToRight = UNSET; break;
            case RIGHT: lp.rightToLeft = lp.rightToRight = UNSET; break;
            case TOP: lp.topToTop = lp.topToBottom = UNSET; break;
            case BOTTOM: lp.bottomToTop = lp.bottomToBottom = UNSET; break;
            case START: lp.startToStart = lp.startToEnd = UNSET; break;
            case END: lp.endToStart = lp.endToEnd = UNSET; break;
            default: throw new IllegalArgumentException("unknown constraint");
        }
    }

    /**
     * Cross-axis pairs pass: LEFT to BOTTOM sets leftToRight; AndroidX throws
     * IllegalArgumentException for them.
     */
    public void connect(int startID, int startSide, int endID, int endSide) {
        ConstraintLayout.LayoutParams lp = get(startID);
        clear(startID, startSide);
        boolean toFirst = endSide == LEFT || endSide == TOP || endSide == START;
        switch (startSide) {
            case LEFT: if (toFirst) lp.leftToLeft = endID; else lp.leftToRight = endID; break;
            case RIGHT: if (toFirst) lp.rightToLeft = endID; else lp.rightToRight = endID; break;
            case TOP: if (toFirst) lp.topToTop = endID; else lp.topToBottom = endID; break;
            case BOTTOM: if (toFirst) lp.bottomToTop = endID; else lp.bottomToBottom = endID; break;
            case START: if (toFirst) lp.startToStart = endID; else lp.startToEnd = endID; break;
            case END: if (toFirst) lp.endToStart = endID; else lp.endToEnd = endID; break;
            default: throw new IllegalArgumentException("unknown constraint");
        }
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams lp = constraints.get(child.getId());
            if (lp != null) ((ConstraintLayout.LayoutParams) child.getLayoutParams()).copyFrom(lp);
        }
        layout.requestLayout();
    }
}
