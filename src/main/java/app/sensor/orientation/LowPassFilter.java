package app.sensor.orientation;

/**
 * Low-pass filter implementation
 */
public final class LowPassFilter {
    public final float alpha;
    public float[] previous;

    public LowPassFilter(float alpha) {
        this.alpha = alpha;
        previous = null;
    }

    /**
     * Computes the next value in the sequence.
     *
     * @param values The next input value
     * @param output The computed output value
     */
    public final void apply(float[] values, float[] output) {
        // The first sample passes through unchanged and fixes the length of previous, so later
        // inputs must not be longer. Later outputs move toward the new sample: alpha 0.25,
        // previous 10, input 20 gives 12.5.
        if (previous == null) {
            previous = new float[values.length];
            System.arraycopy(values, 0, output, 0, values.length);
        } else {
            for (int i = 0; i < values.length; ++i) {
                output[i] = previous[i] + alpha * (values[i] - previous[i]);
            }
        }
        System.arraycopy(output, 0, previous, 0, values.length); //store the filtered output as previous value
    }
}
