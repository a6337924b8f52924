/*
 * Shows the live preview of the first back-facing camera on a surface, driven by the surface
 * lifecycle: the camera is opened when the surface is created, given a preview size, focus mode
 * and flash mode and started when the surface changes, and stopped and released when it is
 * destroyed. The camera field is null while no camera is open, and the change and destroy
 * callbacks then return at once. getCamera exposes the open instance to other code.
 */
package com.brilabex.garvivo.android.ar;

import app.ui.AppUtilsKt;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    /**
     * -1 means no back-facing camera was found, and then no camera is ever opened.
     */
    public int cameraId = -1;

    /**
     * Scans cameras in index order and returns the first back-facing one, or -1 if none exists.
     */
    public static int getCameraId() {
        int numberOfCameras = Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        cameraId = getCameraId();
        camera = null;
        getHolder().addCallback(this);
    }

    public CameraSurfaceView(final Context context) {
        super(context);
        cameraId = getCameraId();
        camera = null;
        getHolder().addCallback(this);
    }

    @Nullable
    public Camera getCamera() {
        return camera;
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        if (cameraId == -1) {
            return;
        }

        try {
            camera = Camera.open(cameraId);
            // The preview is given a fixed 90 degree rotation and is not started here;
            // surfaceChanged starts it.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            return;
        } catch (RuntimeException e) {
            AppUtilsKt.logFlError("Error opening the camera", e);
        } catch (IOException e) {
            AppUtilsKt.logFlError("Can't start camera preview", e);
        }

        // release the camera if it could not be set up
        if (camera != null) {
            // Frees a camera that opened but failed later setup, so the change and destroy
            // callbacks see null.
            camera.release();
            camera = null;
        }
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        if (camera == null) {
            return;
        }

        // Focus and preview are stopped before release; the finally block clears the field even
        // when release throws.
        try {
            camera.cancelAutoFocus();
            camera.stopPreview();
            camera.release();
        } catch (RuntimeException e) {
            AppUtilsKt.logDebug("Can't release camera instance", e);
        } finally {
            camera = null;
        }
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int i, final int width, final int height) {
        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();

        // The preview is rotated by 90 degrees, so camera width is matched against surface height
        if (parameters.getSupportedPreviewSizes() != null) {
            Camera.Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;

            // Three passes pick the size whose height is closest to the surface width: first
            // within 0.1 of the aspect ratio and at most 1.5 times the surface height wide, then
            // without the ratio limit, then without either; a 1080x1920 surface picks 1920x1080 at
            // once, ratio 1.778 and difference 0.
            double aspectTolerance = 0.1;
            double targetRatio = (double) height / width;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                double sizeRatio = (double) size.width / size.height;

                if ((double) size.width / height > 1.5) {
                    continue;
                }

                if (Math.abs(sizeRatio - targetRatio) > aspectTolerance) {
                    continue;
                }

                if (Math.abs(size.height - width) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - width);
                }
            }

            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    if ((double) size.width / height > 1.5) {
                        continue;
                    }

                    if (Math.abs(size.height - width) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - width);
                    }
                }
            }

            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                    if (Math.abs(size.height - width) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - width);
                    }
                }
            }

            // If no size is offered, the preview size is left as the camera had it.
            if (optimalSize != null) {
                parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            }
        }

        String focusMode = pickSupportedMode(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes());
        parameters.setFocusMode(focusMode);

        String flashMode = pickSupportedMode(Camera.Parameters.FLASH_MODE_OFF, parameters.getSupportedFlashModes());
        parameters.setFlashMode(flashMode);

        try {
            // The preview is stopped before new parameters are applied; on failure the size, focus
            // and flash are logged and autofocus is skipped.
            camera.stopPreview();
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (RuntimeException e) {
            AppUtilsKt.logFlError("CameraSurfaceView: Can't start camera preview, w/h = " + (parameters.getPreviewSize() == null ? "null" : parameters.getPreviewSize().width + "/" + parameters.getPreviewSize().height) + ", focus = " + focusMode + ", flash = " + flashMode, e);
            return;
        }

        // Autofocus is only started when auto mode was picked, with no callback.
        if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
            camera.autoFocus(null);
        }
    }

    /**
     * Returns the requested mode when supported, otherwise the first supported one; for auto with
     * [fixed, infinity] it gives fixed, and a null or empty list returns the requested mode.
     */
    public static String pickSupportedMode(final String mode, final List<String> supportedModes) {
        String pickedMode = mode;
        if (supportedModes != null && !supportedModes.isEmpty()) {
            pickedMode = supportedModes.get(0);
            for (String supportedMode : supportedModes) {
                if (supportedMode.equals(mode)) {
                    pickedMode = mode;
                    break;
                }
            }
        }

        return pickedMode;
    }
}
