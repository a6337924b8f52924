/*
 * Turns accelerometer and magnetometer events into a rotation matrix for the tracker's layout.
 * Each reading passes through a LowPassFilter with alpha 0.25, then a two-slot MovingAverage,
 * updating the stored gravity or geomagnetic vector in place. Both vectors persist between events,
 * so each matrix pairs the newest value of one sensor with the last value of the other. Events are
 * ignored while tracker.layout is null.
 */
package app.sensor.orientation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brilabex.garvivo.android.ar.ArLayout;

/**
 * Class responsible for listening to the accelerometer and geomagnetic sensor events and then to compute the rotation matrix (representing current phone rotation)
 * and then pass this matrix to the ArLayout object.
 */

/**
 * Listener events forwarder.
 * Forwards events only when tracker.layout is not null.
 */
public final class OrientationListener implements SensorEventListener {
    public final OrientationTracker tracker;
    /**
     * These start as zeros. Until both sensors have reported, getRotationMatrix gets a zero vector
     * and returns false, so the layout is left alone.
     */
    public final float[] geomagnetic; public final float[] gravity; public final float[] rotationMatrix;
    
    public final LowPassFilter gravityFilter;
    public final LowPassFilter geomagneticFilter;

    public final MovingAverage gravityAverager;
    public final MovingAverage geomagneticAverager;
    
    public OrientationListener(OrientationTracker orientationTracker) {
        this.tracker = orientationTracker;

        this.geomagnetic = new float[3];    this.gravity = new float[3];   this.rotationMatrix = new float[9];

        gravityFilter = new LowPassFilter(0.25F);
        geomagneticFilter = new LowPassFilter(0.25F);

        gravityAverager = new MovingAverage(3, 2);
        geomagneticAverager = new MovingAverage(3, 2);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        OrientationTracker tracker = this.tracker;
        if (tracker.layout != null) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_MAGNETIC_FIELD:
                    this.geomagneticFilter.apply(event.values, this.geomagnetic);
                    // The averager stores its input in history before writing output, so one array
                    // can serve as both. With previous 0 and input 4, the low-pass step gives 1.
                    // Filtered values 8 then 10 average to 9, and the first call returns its input
                    // unchanged.
                    this.geomagneticAverager.filter(this.geomagnetic, this.geomagnetic);
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    this.gravityFilter.apply(event.values, this.gravity);
                    this.gravityAverager.filter(this.gravity, this.gravity);
                    break;
                default:
                    // Other sensor types return before the matrix step and never touch the layout.
                    return;

            }
            if (SensorManager.getRotationMatrix(this.rotationMatrix, null, this.gravity, this.geomagnetic)) {
                // The cast requires the tracked target to be an ArLayout; any other
                // OrientationTarget throws ClassCastException.
                ArLayout layout = (ArLayout) tracker.layout;
                System.arraycopy(this.rotationMatrix, 0, layout.rotationMatrix, 0, 9);
                // Transposed (inverse) rotation matrix
                layout.inverseRotationMatrix[0] = this.rotationMatrix[0];
                layout.inverseRotationMatrix[1] = this.rotationMatrix[3];
                layout.inverseRotationMatrix[2] = this.rotationMatrix[6];
                layout.inverseRotationMatrix[3] = this.rotationMatrix[1];
                layout.inverseRotationMatrix[4] = this.rotationMatrix[4];
                layout.inverseRotationMatrix[5] = this.rotationMatrix[7];
                layout.inverseRotationMatrix[6] = this.rotationMatrix[2];
                layout.inverseRotationMatrix[7] = this.rotationMatrix[5];
                layout.inverseRotationMatrix[8] = this.rotationMatrix[8];
                // Roll comes from matrix entries 7 and 6, shifted back a quarter turn. For
                // example, entries 1 and 0 give atan2(1, 0) − π/2 = 0.
                layout.rollAngle = (float) (Math.atan2(layout.rotationMatrix[7], layout.rotationMatrix[6]) - 1.5707963267948966d);
                layout.requestLayout();
            }
        }
    }
}
