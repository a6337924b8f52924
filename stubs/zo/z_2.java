// Stand-in for Picasso (com.squareup.picasso) under its shortened name: loads local images into views.
package zo;

public final class z_2 {
    private static final z_2 INSTANCE = new z_2();

    /** The shared instance (get). */
    public static z_2 d() {
        return INSTANCE;
    }

    /** Starts a request for a drawable resource id, a Uri or a path (load). */
    public f0_2 e(Object source) {
        return new f0_2(this, source, 0);
    }
}
