// Stand-in for Picasso internals (renamed): the request's target size and crop mode, applied to the decoded bitmap.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class PreviewSurfaceProvider {
    public int targetWidth;
    public int targetHeight;
    public boolean centerCrop;

    public PreviewSurfaceProvider resize(int width, int height) {
        if (width < 0 || height < 0) throw new IllegalArgumentException("Width and height must be positive.");
        this.targetWidth = width;
        this.targetHeight = height;
        return this;
    }

    /** Scales to the target size; with centerCrop the image covers it and the overflow is cut off evenly. */
    Bitmap apply(Bitmap source) {
        if (targetWidth == 0 || targetHeight == 0) return source;
        float sx = targetWidth / (float) source.getWidth();
        float sy = targetHeight / (float) source.getHeight();
        if (!centerCrop) {
            return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        }
        float scale = Math.max(sx, sy);
        int cropW = Math.min(source.getWidth(), Math.round(targetWidth / scale));
        int cropH = Math.min(source.getHeight(), Math.round(targetHeight / scale));
        Matrix matrix = new Matrix();
        matrix.setScale(targetWidth / (float) cropW, targetHeight / (float) cropH);
        return Bitmap.createBitmap(source, (source.getWidth() - cropW) / 2, (source.getHeight() - cropH) / 2, cropW, cropH, matrix, true);
    }

    String key() {
        return targetWidth + "x" + targetHeight + (centerCrop ? "c" : "");
    }
}
