/*
 * Turns accelerometer and magnetic-field readings into a 3x3 rotation matrix that is passed to the
 * one registered listener. The constructor builds the sensor listener and then probes both sensors
 * by registering and at once unregistering, so nothing is delivered until start() is called;
 * stop() unregisters again. Each reading goes through a low-pass filter and then a two-sample
 * moving average, and the latest pair of vectors is handed to SensorManager.getRotationMatrix.
 */
package com.brilabex.garvivo.android.ar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brilabex.garvivo.android.utils.Log;

//x is 0, y is 1, z is 2, dims of matrix is 9

class PhoneOrientation
{
    public interface PhoneOrientationListener
    {
        void onPhoneOrientationChanged(float[] R);
    }

    private static final float LOW_PASS_ALPHA = 0.25f;

    /**
     *
     * @throws SensorMissingException if needed sensor is not available on the device
     */
    public PhoneOrientation(Context context) throws SensorMissingException {
        sensorMan = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // The filters and the R, acceleration and orientation arrays belong to this one listener,
        // so their state persists across events and both sensors' callbacks share it.
        eventListener = new SensorEventListener() {
            private float[] R = new float[9];
            // Holds the smoothed magnetic-field vector and is passed as the geomagnetic argument
            // of getRotationMatrix.
            private float[] orientation = new float[3];
            private float[] acceleration = new float[3];

            private LowPassFilter accelerationFilter = new LowPassFilter(LOW_PASS_ALPHA);
            private LowPassFilter orientationFilter = new LowPassFilter(LOW_PASS_ALPHA);

            private SmoothFilter accelerationFilter2 = new SmoothFilter(3, 2);
            private SmoothFilter orientationFilter2 = new SmoothFilter(3, 2);

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // With no listener set, events are dropped before filtering, so the filters keep
                // their old state until a listener is set.
                if (orientationListener == null) return;

                switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    accelerationFilter.filter(event.values, acceleration);
                    // Input and output can be the same array because SmoothFilter copies the input
                    // into its two-slot buffer before writing output; the result is the mean of
                    // the last two low-passed readings.
                    accelerationFilter2.filter(acceleration, acceleration);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    orientationFilter.filter(event.values, orientation);
                    orientationFilter2.filter(orientation, orientation);
                    break;
                default:
                    // Other sensor types leave R unchanged and notify nobody.
                    return;
                }

                // Both vectors start as zeros, so getRotationMatrix returns false and no callback
                // fires until each sensor has reported at least once. R is reused, so the listener
                // gets the same array every time, and the next event overwrites it.
                if (SensorManager.getRotationMatrix(R, null, acceleration, orientation)) {
                    orientationListener.onPhoneOrientationChanged(R);
                }
            }
        };

        // eventListener must already be assigned here, because the probe registers it.
        checkSensorAvailability();
    }

    private void checkSensorAvailability() throws SensorMissingException {
        int[] neededTypes = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD};

        try {
            Sensor s;
            // Types are checked in this order, so a device that lacks both sensors reports the
            // accelerometer type.
            for (int t : neededTypes) {
                s = sensorMan.getDefaultSensor(t);
                if (s != null && !sensorMan.registerListener(eventListener, s, SensorManager.SENSOR_DELAY_UI)) {
                    throw new SensorMissingException(t);
                } else if (s == null) {
                    throw new SensorMissingException(t);
                }
            }
        } finally {
            // Runs on success and on exception, so no registration is left behind after the probe.
            sensorMan.unregisterListener(eventListener);    //do not listen for values
        }
    }

    public void setPhoneOrientationListener(PhoneOrientationListener listener) {
        orientationListener = listener;
    }

    /**
     * Registers the same listener for both sensors at the UI rate; a failed registration is only
     * logged, not thrown.
     */
    public void start() {
        Sensor accelerometer = sensorMan.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorMan.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        int delay = SensorManager.SENSOR_DELAY_UI;						//medium update rate

        if (!sensorMan.registerListener(eventListener, accelerometer, delay)) {
            Log.e("Accelerometer sensor (" + accelerometer.getName() + ") not supported or disabled");
        }

        if (!sensorMan.registerListener(eventListener, magnetic, delay)) {
            Log.e("Magnetic field sensor (" + magnetic.getName() + ") not supported or disabled");
        }
    }

    public void stop() {
        sensorMan.unregisterListener(eventListener);
    }

    SensorEventListener eventListener;
    private SensorManager sensorMan;
    private PhoneOrientationListener orientationListener;
}
