// Stand-in for AndroidX VectorDrawable (androidx.vectordrawable:vectordrawable): the platform loads vector drawables itself.
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;

/**
 * Subclasses the platform DrawableWrapper, unlike AndroidX, which extends its own Drawable
 * subclass.
 */
public class VectorDrawableCompat extends DrawableWrapper {
    private VectorDrawableCompat(android.graphics.drawable.Drawable drawable) {
        super(drawable);
    }

    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        try {
            return new VectorDrawableCompat(res.getDrawable(resId, theme));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
