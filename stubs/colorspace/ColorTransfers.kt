// Stand-in for ColorSpace transfer-function internals (renamed): a transfer curve and the parametric curve, sRGB by default.
package colorspace

import android.graphics.ColorSpace

/** Maps one channel value to another. */
fun interface TransferFunction {
    fun transfer(x: Double): Double
}

object ColorTransfers {
    /** The sRGB parameters. */
    @JvmField
    val defaultParameters = ColorSpace.Rgb.TransferParameters(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 2.4)

    /** The parametric curve: (a*x + b)^g + e from d up, c*x + f below; the sign of x is kept. */
    @JvmStatic
    fun evaluate(p: ColorSpace.Rgb.TransferParameters, x: Double): Double {
        val abs = if (x < 0.0) -x else x
        val y = if (abs >= p.d) Math.pow(p.a * abs + p.b, p.g) + p.e else p.c * abs + p.f
        return Math.copySign(y, x)
    }
}
