// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: linking a start or end edge to an anchor (linkTo with default arguments).
package h9;

public final class a_2 {
    /** Links the edge; bit 2 of defaults means the margin was left out. */
    public static void y(k5.i.Link edge, k5.j_2.Anchor anchor, float margin, int defaults) {
        edge.linkTo(anchor, (defaults & 2) != 0 ? 0f : margin);
    }

    /** Checks an id handed to the layout; ids are never negative. */
    public static void c(int id) {
        if (id < 0) throw new IllegalArgumentException("Invalid id " + id);
    }
}
