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

    /** The names the country lists use: get, instance, load. */
    public static z_2 get() {
        return INSTANCE;
    }

    public static z_2 instance() {
        return INSTANCE;
    }

    public f0_2 load(Object source) {
        return e(source);
    }

    /** Forgets the view's image (cancelRequest). */
    public void clear(android.widget.ImageView view) {
        view.setImageDrawable(null);
    }
}
