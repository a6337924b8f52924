// Stand-in for ConstraintLayout for Compose (androidx.constraintlayout:constraintlayout-compose) under its shortened name: a layout reference with its four edges.
package k5;

public class j_2 {
    /** Start edge. */
    public final Anchor b = new Anchor(this, "start");
    /** Top edge. */
    public final Anchor c = new Anchor(this, "top");
    /** End edge. */
    public final Anchor d = new Anchor(this, "end");
    /** Bottom edge. */
    public final Anchor e = new Anchor(this, "bottom");

    /** One edge of a reference. */
    public static final class Anchor {
        public final j_2 owner;
        public final String side;

        Anchor(j_2 owner, String side) {
            this.owner = owner;
            this.side = side;
        }
    }
}
