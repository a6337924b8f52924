package app.sensor.orientation;

import java.lang.reflect.Array;

/**
 * Filter computing moving average.
 */
public class MovingAverage {
    /**
     * history is a circular buffer of windowSize rows, each holding one sample of dimensions
     * values. windowSize must be at least 1.
     */
    public final float[][] history;
    public final int windowSize;
    public final int dimensions;

    public int index;
    public boolean first = true;

    /**
     * Constructs a new MovingAverage instance.
     *
     * @param dimensions the number of values per single tracked item
     * @param windowSize the number of last N values to include in the average
     */
    public MovingAverage(int dimensions, int windowSize) {
        this.windowSize = windowSize;
        this.dimensions = dimensions;
        this.history = (float[][]) Array.newInstance(Float.TYPE, new int[]{windowSize, dimensions});
        this.index = 0;
    }


    /**
     * Computes the next value in the sequence.
     * @param input_values The next input value
     * @param output_values The computed output value
     */
    public final void filter(float[] input_values, float[] output_values) {
        int i = 0;
        if (input_values.length != this.dimensions) {
            StringBuilder sb = new StringBuilder("Input must be the same as specified in constructor (");
            sb.append(this.dimensions);
            sb.append("). Actual value passed is ");
            sb.append(input_values.length);
            sb.append(".");
            throw new IllegalArgumentException(sb.toString());
        } else if (output_values.length != this.dimensions) {
            StringBuilder sb2 = new StringBuilder("Output must be the same as specified in constructor (");
            sb2.append(this.dimensions);
            sb2.append("). Actual value passed is ");
            sb2.append(output_values.length);
            sb2.append(".");
            throw new IllegalArgumentException(sb2.toString());
        } else {
            // The first sample fills every slot, so the average starts at that sample and is not
            // pulled toward zeros.
            if (this.first) {
                this.first = false;
                for (int slot = 0; slot < this.windowSize; slot++) {
                    for (int dim = 0; dim < this.dimensions; dim++) {
                        this.history[slot][dim] = input_values[dim];
                    }
                }
            }
            // index always names the next slot to overwrite, which holds the oldest sample.
            if (this.index == this.windowSize) {
                this.index = 0;
            }
            // The input is copied into history before output is cleared, so callers may pass the
            // same array for both. With window 2, samples 4 then 6 give outputs 4 and 5.
            for (int dim = 0; dim < this.dimensions; dim++) {
                this.history[this.index][dim] = input_values[dim];
            }
            this.index++;
            while (i < this.dimensions) {
                output_values[i] = 0.0f;
                for (int slot = 0; slot < this.windowSize; slot++) {
                    output_values[i] = output_values[i] + this.history[slot][i];
                }
                output_values[i] = output_values[i] / ((float) this.windowSize);
                i++;
            }
        }
    }
}
