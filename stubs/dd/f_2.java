// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: linking a top or bottom edge to an anchor (linkTo with default arguments).
package dd;

public final class f_2 {
    /** Links the edge; bit 2 of defaults means the margin was left out. */
    public static void D(k5.i.Link edge, k5.j_2.Anchor anchor, float margin, int defaults) {
        edge.linkTo(anchor, (defaults & 2) != 0 ? 0f : margin);
    }
}
