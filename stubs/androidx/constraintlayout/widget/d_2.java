// Stand-in for ConstraintLayout's ConstraintSet under its short name, as the start-tracking card uses it: its
// one-argument edits act on that card (id startTrackViewFrameLayout) and anchor to the target's bottom.
package androidx.constraintlayout.widget;

import android.view.View;

public class d_2 extends ConstraintSet {
    private int card = View.NO_ID;

    /** clone. */
    public void f(ConstraintLayout layout) {
        card = layout.getResources().getIdentifier("startTrackViewFrameLayout", "id", layout.getContext().getPackageName());
        clone(layout);
    }

    /** clear(card, side). */
    public void e(int side) {
        clear(card, side);
    }

    /** connect(card, side, target, BOTTOM). */
    public void g(int side, int targetId) {
        connect(card, side, targetId, BOTTOM);
    }

    /** applyTo. */
    public void b(ConstraintLayout layout) {
        applyTo(layout);
    }
}
