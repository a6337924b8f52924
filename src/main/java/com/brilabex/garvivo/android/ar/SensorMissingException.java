/*
 * Checked exception that carries the Sensor type constant that was missing or could not be
 * registered; getMessage builds its text from that number.
 */
package com.brilabex.garvivo.android.ar;

public class SensorMissingException
        extends
        Exception
{

    public SensorMissingException(int sensorType) {
        super();

        this.sensorType = sensorType;
    }

    @Override
    public String getMessage() {
        return "Missing sensor: " + "type=" + sensorType + "; " + "(android.hardware.Sensor.TYPE_...)";
    }

    ///////////////////////////////////////////////////////////////////////
    //PRIVATE MEMBERS

    private static final long serialVersionUID = 1L;

    private int sensorType;
}
