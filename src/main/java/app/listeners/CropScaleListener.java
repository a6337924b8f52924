/*
 * Turns pinch gestures into zoom by updating the scale and translation fields of
 * ImageCropActivity. Each scale step clamps the new scale. While a gesture is in progress, it
 * shifts the translation so the focus point stays still. It then clamps the translation.
 */
package app.listeners;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.brilabex.garvivo.android.ImageCropActivity;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ImageCropActivity activity;

    public CropScaleListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        ImageCropActivity imageCropActivity = this.activity;
        // The scale is capped at maxScale before clampScale applies the activity's own limits. For
        // example, scale 2 times factor 1.5 gives 3, which is then reduced to maxScale if that is
        // smaller.
        float fMin = Math.min(imageCropActivity.scale * scaleGestureDetector.getScaleFactor(), imageCropActivity.maxScale);
        float newScale = ImageCropActivity.clampScale(imageCropActivity, fMin);
        if (scaleGestureDetector.isInProgress()) {
            // keep the focus point in place while the image is rescaled
            PointF focus = new PointF(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            PointF currentTranslation = imageCropActivity.translation;
            focus.offset(-currentTranslation.x, -currentTranslation.y);
            Point point = imageCropActivity.imageDimensions;
            PointF oldSize = new PointF(point.x * imageCropActivity.scale, point.y * imageCropActivity.scale);
            Point dimensions = imageCropActivity.imageDimensions;
            PointF newSize = new PointF(dimensions.x * newScale, dimensions.y * newScale);
            PointF translation = imageCropActivity.translation;
            float focusX = focus.x;
            float oldWidth = oldSize.x;
            // The change in size is shared out by the focus point's position on the image. With an
            // old width of 1000, a new width of 800 and the focus at 250, x shifts by 200 × 0.25 =
            // 50.
            float offsetX = (oldWidth - newSize.x) * (focusX / oldWidth);
            float focusY = focus.y;
            float oldHeight = oldSize.y;
            translation.offset(offsetX, (oldHeight - newSize.y) * (focusY / oldHeight));
        }
        imageCropActivity.scale = newScale;
        // Translation is clamped after the scale is stored, so the bounds are checked against the
        // new size.
        ImageCropActivity.clampTranslation(imageCropActivity);
        return true;
    }
}
