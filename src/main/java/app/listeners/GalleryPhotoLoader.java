/*
 * Wraps the loading of a chosen gallery image as a square thumbnail, optionally cropped to the
 * given rectangle, in a Callable so that an executor or a reactive chain can run it.
 */
package app.listeners;

import android.graphics.Rect;
import android.net.Uri;

import com.brilabex.garvivo.android.MemberEditActivity;
import com.brilabex.garvivo.android.utils.ImageUtils;

import app.logging.ErrorLogger;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class GalleryPhotoLoader implements Callable {
    public final MemberEditActivity activity;
    public final Uri imageUri;
    public final boolean cropEnabled;
    public final Rect cropRect;

    public GalleryPhotoLoader(MemberEditActivity a, Uri u, boolean c, Rect r) {
        activity = a;
        imageUri = u;
        cropEnabled = c;
        cropRect = r;
    }

    @Override
    public final Object call() {
        MemberEditActivity a2 = activity;
        Uri uri = imageUri;
        boolean crop = cropEnabled;
        Rect cropRect = this.cropRect;

        try {
            return ImageUtils.loadSquareThumbnail(a2, uri, crop, cropRect);
        }
        catch (IOException e) {
            // An IOException is logged and becomes a null result, which PhotoResultHandler.accept
            // treats as an image that can't be opened. Other exceptions propagate to the caller.
            ErrorLogger.logFlError("Can't open selected gallery photo", e);
            return null;
        }
    }
}
