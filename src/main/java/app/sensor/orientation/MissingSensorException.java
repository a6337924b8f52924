/*
 * Checked exception that names, by its integer code, a sensor type the device could not supply.
 */
package app.sensor.orientation;

public class MissingSensorException extends Exception {
    /**
     * The type of the missing sensor.
     */
    public final int sensorType;
    private static final long serialVersionUID = 1;
    public MissingSensorException(int sensorType) {this.sensorType = sensorType;}

    @Override
    public final String getMessage() {
        // For code 1 the message reads "Missing sensor: type=1;
        // (android.hardware.Sensor.TYPE_...)".
        StringBuilder sb = new StringBuilder("Missing sensor: type=");
        sb.append(this.sensorType);
        sb.append("; (android.hardware.Sensor.TYPE_...)");
        return sb.toString();
    }
}
