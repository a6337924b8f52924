// Stand-in for a Facebook SDK (com.facebook.android:facebook-core) class under its short name: the app keeps its pending invitation in its static field a; u is the 3x3 matrix-vector product the AR view calls by this name.
package com.facebook.appevents

import app.referral.InviteData

class h_2 {
    companion object {
        @JvmField
        var a: InviteData? = null

        /** [out] = [matrix] (3x3, row-major) times [vector]; the AR view turns its pin directions with it. */
        @JvmStatic
        fun u(matrix: FloatArray, vector: FloatArray, out: FloatArray) {
            for (row in 0 until 3) out[row] = matrix[row * 3] * vector[0] + matrix[row * 3 + 1] * vector[1] + matrix[row * 3 + 2] * vector[2]
        }
    }
}
