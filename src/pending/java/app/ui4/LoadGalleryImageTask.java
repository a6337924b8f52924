/*
 * Background job that loads a picked gallery image for the member editor as a square thumbnail,
 * optionally using a crop rectangle. An IOException is logged and becomes a null result instead of
 * being thrown.
 */
package app.ui4;

import android.graphics.Rect;
import android.net.Uri;

import com.brilabex.garvivo.android.MemberEditActivity;
import com.brilabex.garvivo.android.utils.ImageUtils;
import com.brilabex.garvivo.android.utils.Logging;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class LoadGalleryImageTask implements Callable {
    public final MemberEditActivity activity;
    public final Uri uri;
    public final boolean applyCrop;
    public final Rect cropRect;

    public LoadGalleryImageTask(MemberEditActivity memberEditActivity, Uri uri, boolean z, Rect rect) {
        this.activity = memberEditActivity;
        this.uri = uri;
        this.applyCrop = z;
        this.cropRect = rect;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int requestCode = MemberEditActivity.REQUEST_CODE;
        try {
            // The crop flag and rectangle go to ImageUtils unchanged; a caller must treat a null
            // result as a failure to open the photo.
            return ImageUtils.loadSquareThumbnail(this.activity, this.uri, this.applyCrop, this.cropRect);
        } catch (IOException e) {
            Logging.error("Can't open selected gallery photo", e);
            return null;
        }
    }
}
