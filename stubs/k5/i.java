// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: the constraints of one reference (ConstrainScope): each edge is linked to an anchor with a margin.
package k5;

public class i {
    /** The parent. */
    public final j_2 c;
    /** Start edge. */
    public final Link d = new Link();
    /** Top edge. */
    public final Link e = new Link();
    /** End edge. */
    public final Link f = new Link();
    /** Bottom edge. */
    public final Link g = new Link();
    public u_2 width;
    public u_2 height;

    public i(j_2 parent) {
        c = parent;
    }

    /** Sets the width. */
    public void b(u_2 dimension) {
        width = dimension;
    }

    /** Sets the height. */
    public void c(u_2 dimension) {
        height = dimension;
    }

    /** Links all four edges at once, with no margins. */
    public void a(j_2.Anchor start, j_2.Anchor top, j_2.Anchor end, j_2.Anchor bottom) {
        d.linkTo(start, 0f);
        e.linkTo(top, 0f);
        f.linkTo(end, 0f);
        g.linkTo(bottom, 0f);
    }

    /** The anchor an edge is linked to, and the margin in dp. */
    public static final class Link {
        public j_2.Anchor anchor;
        public float margin;

        public void linkTo(j_2.Anchor anchor, float margin) {
            this.anchor = anchor;
            this.margin = margin;
        }

        /** Links a top or bottom edge with no margin. */
        public void t(j_2.Anchor anchor) {
            linkTo(anchor, 0f);
        }

        /** Links a start or end edge with no margin. */
        public void y(j_2.Anchor anchor) {
            linkTo(anchor, 0f);
        }

        /** Links a top or bottom edge with a margin, as Kotlin code hands it over. */
        public void t(j_2.Anchor anchor, androidx.compose.ui.unit.Dp margin) {
            linkTo(anchor, margin.getValue());
        }

        /** Links a start or end edge with a margin, as Kotlin code hands it over. */
        public void y(j_2.Anchor anchor, androidx.compose.ui.unit.Dp margin) {
            linkTo(anchor, margin.getValue());
        }
    }
}
