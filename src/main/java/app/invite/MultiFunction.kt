/*
 * Bundles four single-method callback interfaces in one class. accept logs a throwable's message,
 * test unwraps a nullable Boolean and invoke does nothing. transfer is the only method that reads
 * kind: 27 encodes linear values to sRGB, 28 decodes them, and any other kind falls back to
 * ColorTransfers.evaluate with the default parameters.
 */
package app.invite

import callbacks.Callback
import callbacks.Condition
import colorspace.ColorTransfers
import colorspace.TransferFunction
import io.reactivex.functions.Consumer
import logging.AppLog
import owner.CallbackOwner

/**
 * Several small callbacks sharing one class; [kind] selects which one an instance is.
 */
class MultiFunction : Consumer<Throwable>, Condition<Boolean?>, Callback<ListenerEvent>, TransferFunction {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The owner is not stored; kind is fixed at 22, so transfer takes its default branch.
     */
    constructor(owner: CallbackOwner) {
        kind = 22
    }

    override fun accept(throwable: Throwable) {
        AppLog.i("JoinGroupActivity insertGroups error = ${throwable.message}")
    }

    override fun transfer(x: Double): Double {
        when (kind) {
            27 -> {
                // Linear to sRGB encoding.
                var abs = if (x < 0.0) -x else x
                val divisor: Double
                // Below the threshold the curve is linear: 0.001 / 0.0774 ≈ 0.01292.
                if (abs >= 0.0031308049535603718) {
                    abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    divisor = 0.07739938080495357
                }
                // copySign gives negative inputs the same curve mirrored, so -0.001 gives
                // -0.01292.
                return Math.copySign(abs / divisor, x)
            }
            28 -> {
                // sRGB encoding to linear.
                val abs = if (x < 0.0) -x else x
                // Below 0.04045 the decode is linear, so 0.02 gives about 0.001548.
                return Math.copySign(
                    if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                    else abs * 0.07739938080495357,
                    x,
                )
            }
            else -> return ColorTransfers.evaluate(ColorTransfers.defaultParameters, x)
        }
    }

    override fun invoke(event: ListenerEvent) {
        // Every kind ignores the event; only a non-null argument is required.
    }

    override fun test(value: Boolean?): Boolean {
        // A null value throws NullPointerException instead of returning false.
        return value!!
    }
}
