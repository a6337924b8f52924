// Stand-in for Google Maps SDK (com.google.android.gms:play-services-maps): a map that keeps its markers, circles, lines and camera and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType;
    private int nextId;
    public OnMapClickListener onMapClick;
    public OnMapLongClickListener onMapLongClick;
    public OnMarkerClickListener onMarkerClick;
    private OnCameraChangeListener onCameraChange;
    private OnCameraMoveListener onCameraMove;
    private OnCameraMoveStartedListener onCameraMoveStarted;
    private OnCameraIdleListener onCameraIdle;

    GoogleMap(MapView view, int mapType) {
        this.view = view;
        this.mapType = mapType;
    }

    /** The view's size, or a phone-sized fallback while it is not laid out. */
    int[] size() {
        int w = view.getWidth(), h = view.getHeight();
        return w > 0 && h > 0 ? new int[] {w, h} : new int[] {1080, 1920};
    }

    public final CameraPosition getCameraPosition() { return camera; }
    public final Projection getProjection() { return new Projection(camera, size(), padding); }
    public final UiSettings getUiSettings() { return uiSettings; }
    public final int getMapType() { return mapType; }
    public final void setMapType(int type) { mapType = type; }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public final void moveCamera(CameraUpdate update) {
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        camera = update.move.apply(this);
        if (onCameraMove != null) onCameraMove.onCameraMove();
        if (onCameraChange != null) onCameraChange.onCameraChange(camera);
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /**
     * The camera jumps at once here and the camera listeners fire before the call returns; the SDK
     * animates the move over time.
     */
    public final void animateCamera(CameraUpdate update) { moveCamera(update); }

    /**
     * onFinish runs right after the jump here, not when an animation ends as in the SDK.
     */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /** The same as animateCamera(update, callback). */
    public final void animateCameraWithCallback(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    /**
     * durationMs is ignored in this stub, while the SDK animates over that many milliseconds.
     */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    /**
     * Does nothing here, as no animation ever runs; the SDK stops a running one and calls its
     * onCancel.
     */
    public final void stopAnimation() {
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, "m" + nextId++, options);
        markers.add(m);
        return m;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle c = new Circle(this, "c" + nextId++, options);
        circles.add(c);
        return c;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, "pl" + nextId++, options);
        polylines.add(p);
        return p;
    }

    public final void remove(Object shape) {
        markers.remove(shape);
        circles.remove(shape);
        polylines.remove(shape);
    }

    public final void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    public final void setOnMapClickListener(OnMapClickListener l) { onMapClick = l; }
    public final void setOnMapLongClickListener(OnMapLongClickListener l) { onMapLongClick = l; }
    public final void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClick = l; }
    public final void setOnCameraChangeListener(OnCameraChangeListener l) { onCameraChange = l; }
    public final void setOnCameraMoveListener(OnCameraMoveListener l) { onCameraMove = l; }
    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { onCameraMoveStarted = l; }
    public final void setOnCameraIdleListener(OnCameraIdleListener l) { onCameraIdle = l; }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Posted to the main thread at once here, as nothing is drawn; the SDK calls back when the
        // map has finished rendering.
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }
}
