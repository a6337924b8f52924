// Stand-in for Picasso's RequestCreator (com.squareup.picasso) under its shortened name: shows a resource or a local Uri; a remote image shows the placeholder.
package zo;

import android.net.Uri;
import android.widget.ImageView;

public final class f0_2 {
    private final Object source;
    /** Placeholder drawable id, 0 for none. */
    public int c;
    /** Error drawable id, 0 for none. */
    public int d;
    private Object transformation;

    public f0_2(z_2 picasso, Object source, int resourceId) {
        this.source = resourceId != 0 ? Integer.valueOf(resourceId) : source;
    }

    /** Sets the transformation (kept with the request; no pixel transform here). */
    public f0_2 c(Object transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Shows the image in the view (into); the callback is not called. */
    public void a(ImageView view, Object callback) {
        Object s = source instanceof String ? Uri.parse((String) source) : source;
        if (s instanceof Integer && (Integer) s != 0) {
            view.setImageResource((Integer) s);
        } else if (s instanceof android.graphics.drawable.Drawable) {
            view.setImageDrawable((android.graphics.drawable.Drawable) s);
        } else if (s instanceof Uri && isLocal((Uri) s)) {
            view.setImageURI((Uri) s);
            if (view.getDrawable() == null && d != 0) view.setImageResource(d);
        } else if (c != 0) {
            view.setImageResource(c);
        } else if (d != 0) {
            view.setImageResource(d);
        }
    }

    private static boolean isLocal(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "content".equals(scheme) || "file".equals(scheme) || "android.resource".equals(scheme);
    }

    /** No fade-in animation (noFade); this stand-in never animates. */
    public f0_2 noFade() {
        return this;
    }

    /** The same as a (into). */
    public void into(ImageView view, Object callback) {
        a(view, callback);
    }
}
