package com.brilabex.garvivo.android.ar;

import java.util.Arrays;

final class VectorMath
{
    private VectorMath() {}

    /**
     *
     * @param vector length must be 3
     * @return length
     */
    public static float length(float[] vector) {
        // Reads only the first three components.
        return (float)Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1] + vector[2] * vector[2]);
    }

    /**
     *
     * @param vector length must be 3
     */
    public static void normalize(float[] vector) {
        float len = length(vector);
        // A zero vector is left unchanged rather than divided by zero.
        if (len == 0.0F) return;
        vector[0] /= len;
        vector[1] /= len;
        vector[2] /= len;
    }

    /**
     *
     * @param vector length must be 3
     * @param normalized length must be 3
     */
    public static void normalize(float[] vector, float[] normalized) {
        float len = length(vector);
        // For a zero vector, normalized is not written at all.
        if (len == 0.0F) return;
        normalized[0] = vector[0] / len;
        normalized[1] = vector[1] / len;
        normalized[2] = vector[2] / len;
    }

    /**
     *
     * @param vec1 length must be 3
     * @param vec2 length must be 3
     */
    public static float dotProduct(float[] vec1, float[] vec2) {
        return vec1[0] * vec2[0] + vec1[1] * vec2[1] + vec1[2] * vec2[2];
    }

    /**
     *
     * @param vec1 length must be 3
     * @param vec2 length must be 3
     * @param product length must be 3
     */
    public static void crossProduct(float[] vec1, float[] vec2, float[] product) {
        // product must not be vec1 or vec2, because product[0] is written before the later lines
        // read both inputs.
        product[0] = vec1[1] * vec2[2] - vec1[2] * vec2[1];
        product[1] = vec1[2] * vec2[0] - vec1[0] * vec2[2];
        product[2] = vec1[0] * vec2[1] - vec1[1] * vec2[0];
    }

    /**
     *
     * @param out      - must be null or of length: a->rows * b->columns
     */
    public static float[] multiply(float[] a, float[] b, int colsA, int colsB, float[] out) {
        //result matrix is a->rows * b->columns
        //dimension of multiply - a->columns/b->rows

        int _colsA = a.length / colsA;		//a rows
        // _colsA holds the row count of a and _colsB the row count of b; e.g. a of length 6 with
        // colsA 3 has 2 rows.
        int _colsB = b.length / colsB;		//b rows

        // The column count of a must equal the row count of b.
        if (colsA != _colsB) {
            throw new IllegalArgumentException(
                    "Matrices don't match: " + colsA + " != " + _colsB);
        }

        // Null allocates a new result; a wrong length throws.
        if (out == null) {	//check result - must be either null or have size (rowsA * colsB)
            out = new float[_colsA * colsB];
        }
        else if (out.length != _colsA * colsB) {
            throw new IllegalArgumentException(
                    "The out matrix array must be " + (_colsA * colsB) + " long");
        } else {
            // Cleared because the loop accumulates with +=; out must therefore not be the same
            // array as a or b.
            Arrays.fill(out, 0f);
        }

        //lets multiply
        for (int iA = 0; iA < _colsA; ++iA) {
            for (int iB = 0; iB < colsB; ++iB) {
                for (int iColsB = 0; iColsB < colsA; ++iColsB) {
                    // Column-major layout: the element at row r, column c of a matrix with R rows
                    // is at r + R*c.
                    out[iA + _colsA * iB] += a[iA + _colsA * iColsB] * b[iB * _colsB + iColsB];	//column based format is used
                }
            }
        }

        return out;
    }

    /**
     *
     * @param m 3*3 matrix
     * @param transp 3*3 transponed matrix
     */
    public static float[] transpone(float[] m, float[] transp) {
        //column based format is used
        transp[0] = m[0];
        // Swaps rows and columns and keeps the diagonal; transp must be a different array from m,
        // or values are overwritten before they are read.
        transp[1] = m[3];
        transp[2] = m[6];
        transp[3] = m[1];
        transp[4] = m[4];
        transp[5] = m[7];
        transp[6] = m[2];
        transp[7] = m[5];
        transp[8] = m[8];

        return transp;
    }
}
