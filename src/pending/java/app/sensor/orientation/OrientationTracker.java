package app.sensor.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * This class tracks rotation in 3D space.
 */
public class OrientationTracker {

    public final SensorManager sensorManager;
    public final OrientationListener listener;
    public OrientationTarget layout;

    /**
     * Constructs OrientationTracker.
     * @param context from which to read device sensors.
     */
    public OrientationTracker(Context context) throws MissingSensorException {
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = new OrientationListener(this);

        // The listener needs both vectors, so if either sensor is missing the tracker cannot be
        // built.
        final int[] sensorTypes = new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD};

        // Registers each sensor to check it is available, then unregisters the listener again
        int i = 0;
        // The finally block unregisters after success and after failure, so construction leaves no
        // listener active and tracking must be registered again. Events arriving meanwhile are
        // ignored because layout is still null.
        try {
            final int length = sensorTypes.length;
            while (i < length) {
                int type = sensorTypes[i];
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor == null) {throw new MissingSensorException(type);}
                // A refused registration counts the same as an absent sensor.
                if (!sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)) {
                    throw new MissingSensorException(type);
                }
                i++;
            }
        }
        finally {sensorManager.unregisterListener(listener);}
    }
}
