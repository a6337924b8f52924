package com.brilabex.garvivo.android.ar;

final class LowPassFilter
{
    float alpha;
    float[] data;

    /**
     *
     * @param alpha range: 0.0 - 1.0
     */
    public LowPassFilter(float alpha) {
        this.alpha = alpha;
        data = null;
    }

    public void filter(float[] input, float[] output) {
        if (data == null) {
            data = new float[input.length];
            // first call: pass the input through unchanged
            System.arraycopy(input, 0, output, 0, input.length);
        } else {
            for (int i = 0; i < input.length; ++i) {
                // Blends toward the new input by alpha; with alpha 0.25, stored 0 and input 8 give
                // 2.
                output[i] = data[i] + alpha * (input[i] - data[i]);
            }
        }

        // Keeps the filtered output, so the next call blends against the last filtered
        // value.
        System.arraycopy(output, 0, data, 0, input.length);
    }
}
