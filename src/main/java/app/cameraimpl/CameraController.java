package app.cameraimpl;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One camera: its open device, its state and the capture sessions released but not yet closed.
 */
public class CameraController {
    public final String cameraId;
    public final Map<CaptureSession, Object> releasedSessions = new LinkedHashMap<>();
    public Object state;
    public int deviceError;
    public CameraDevice device;

    public CameraController(String cameraId) {
        this.cameraId = cameraId;
    }

    public void debugLog(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", "{" + cameraId + "} " + message, throwable);
    }
}
