/*
 * Pinch-zoom handler for the image crop screen. It multiplies the current scale by the gesture's
 * factor, caps the result at maxScale and passes it through clampScale. During an active gesture
 * it also moves the offset so the pinch focus stays in place. It then stores the new scale and
 * reapplies the transform.
 */
package app.ui4;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import com.brilabex.garvivo.android.ImageCropActivity;

public final class ImageCropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ImageCropActivity activity;

    public ImageCropScaleListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        ImageCropActivity imageCropActivity = this.activity;
        // min applies maxScale first, and clampScale has the last word. For example, scale 2,
        // factor 1.5 and maxScale 2.5 give 2.5 before clamping.
        float x = ImageCropActivity.clampScale(imageCropActivity, Math.min(imageCropActivity.scale * scaleGestureDetector.getScaleFactor(), imageCropActivity.maxScale));
        if (scaleGestureDetector.isInProgress()) {
            // Shift the offset so the focus point stays under the fingers
            PointF pointF = new PointF(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            PointF pointF2 = imageCropActivity.offset;
            pointF.offset(-pointF2.x, -pointF2.y);
            Point point = imageCropActivity.imageSize;
            float f = point.x;
            float f2 = imageCropActivity.scale;
            PointF pointF3 = new PointF(f * f2, point.y * f2);
            Point point2 = imageCropActivity.imageSize;
            PointF pointF4 = new PointF(point2.x * x, point2.y * x);
            PointF pointF5 = imageCropActivity.offset;
            // Each axis shifts by the focus's fraction of the old scaled size, times the change in
            // size. Example: a 100 px wide image goes from scale 2 (200) to scale 3 (300) with the
            // focus 50 px in, so offset.x moves by 50/200 * (200 - 300) = -25.
            pointF5.offset((pointF.x / pointF3.x) * (pointF3.x - pointF4.x), (pointF.y / pointF3.y) * (pointF3.y - pointF4.y));
        }
        // The scale is stored only after the offset math, which needs the old value.
        imageCropActivity.scale = x;
        ImageCropActivity.applyTransform(imageCropActivity);
        return true;
    }
}
