package com.brilabex.garvivo.android.ar;

import java.lang.reflect.Array;

/**
 * Smoothes inputs (moving average) and saves it into outputs;
 * Note: all elements of smooth arrays are the same before second call of filter!!
 *
 */
class SmoothFilter
{
    /**
     *
     * @param inputSize
     *      - Specifies length of passed input. Filter will operate only with this size!
     *      - The length of input and output arrays MUST be the same as specified size.
     * @param smoothness
     *		- Number of register space;
     *		- Linked with speed of the filtering between real input and filtered output.
     */
    public SmoothFilter(int inputSize, int smoothness) {
        this.smoothness = smoothness;
        this.inputSize = inputSize;
        // Ring buffer of smoothness rows by inputSize columns; smoothness must be at least 1.
        array = (float[][]) Array.newInstance(float.class, this.smoothness, this.inputSize);
        index = 0;
    }

    public void filter(float[] input, float[] output)	{
        // Sizes are checked on every call; a mismatch throws before any state changes.
        if (input.length != inputSize)	{
            throw new IllegalArgumentException("Input must be the same as specified in constructor (" + inputSize + "). Actual value passed is " + input.length + ".");
        }
        if (output.length != inputSize)	{
            throw new IllegalArgumentException("Output must be the same as specified in constructor (" + inputSize + "). Actual value passed is " + output.length + ".");
        }

        // The first call fills every row with the first input, so the mean starts at that input
        // instead of being pulled toward zero.
        if (init)	{
            init = false;
            for (int i=0; i<smoothness; i++)	{
                for (int j=0; j<inputSize; j++)	{
                    array[i][j] = input[j];
                }
            }
        }

        //"determining" new outputs (mean)
        if (index == smoothness) index = 0;     //if index == smoothness -> overflow of the buffer

        // The input is stored before any output is written, so input and output may be the same
        // array.
        for (int j=0; j<inputSize; j++)	{
            array[index][j] = input[j];
        }
        ++index;

        // Mean of the last smoothness inputs; with smoothness 2, previous 4 and new 6 give 5.
        for (int j=0; j<inputSize; j++)	{
            output[j] = 0.0f;
            for (int i=0; i<smoothness; i++)	{
                output[j] += array[i][j];
            }
            output[j] = output[j] /	smoothness;
        }
    }

    //private:
    private int inputSize;
    private int smoothness;
    private int index;
    private float[][] array;
    private boolean init = true;
}
