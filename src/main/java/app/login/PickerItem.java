/*
 * Pairs an image with a tag; PickerAdapter treats the tag "PHOTO" as the clickable photo slot.
 */
package app.login;

import android.graphics.drawable.Drawable;

public final class PickerItem {
    public final Drawable drawable;
    public final String tag;

    public PickerItem(Drawable drawable, String tag) {

        this.drawable = drawable;
        this.tag = tag;
    }
}
