// Stand-in for ConstraintLayout's motion ViewTransition (short name): the view tag keys a transition sets and clears.
package androidx.constraintlayout.motion.widget;

public class b_2 {
    /** Tag key set on the views when the transition runs, or -1. */
    public int p = -1;
    /** Tag key cleared on the views when the transition runs, or -1. */
    public int q = -1;
}
