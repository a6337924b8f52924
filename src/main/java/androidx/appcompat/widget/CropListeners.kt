package androidx.appcompat.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.brilabex.garvivo.android.ImageCropActivity
import com.brilabex.garvivo.android.R

/**
 * The image crop screen's layout listener: kind 2 fits the crop square into the
 * crop area once the picture is shown, and the picture to cover it.
 */
class CropLayoutListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind != 2) return
        val activity = target as ImageCropActivity
        val bitmap = activity.cropBitmap ?: return
        val area = activity.findViewById<View>(R.id.layout_crop)
        if (area.width == 0 || area.height == 0 || activity.imageSize.x == bitmap.width && activity.imageSize.y == bitmap.height) return
        activity.imageSize.set(bitmap.width, bitmap.height)
        activity.imageDimensions.set(activity.cropView.width, activity.cropView.width * bitmap.height / bitmap.width)
        val side = Math.min(area.width, area.height) * 4 / 5
        val left = (area.width - side) / 2
        val top = (area.height - side) / 2
        activity.cropRect.set(left, top, left + side, top + side)
        activity.scale = ImageCropActivity.clampScale(activity, 1f)
        ImageCropActivity.clampTranslation(activity)
    }
}

/** The image crop screen's touch listener: kind 1 hands the touches to the pinch and drag detectors. */
class CropTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 1) return false
        val activity = target as ImageCropActivity
        activity.scaleDetector?.onTouchEvent(event)
        activity.gestureDetector?.onTouchEvent(event)
        return true
    }
}
