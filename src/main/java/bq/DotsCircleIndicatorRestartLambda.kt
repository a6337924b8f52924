/*
 * Keeps the arguments of one DotsCircleIndicator call in fields so that the same call can be made
 * again later.
 */
package bq

import androidx.compose.runtime.q_2
import app.util.AppUtils

/** Restarts AppUtils.DotsCircleIndicator with the same arguments (the group's recompose block). */
class DotsCircleIndicatorRestartLambda(
    @JvmField val modifier: h3.u_2,
    @JvmField val dotCount: Int,
    @JvmField val dotSize: Float,
    @JvmField val segmentWidth: Float,
    @JvmField val duration: Int,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // The composer arrives untyped and is cast. The saved changed flags are passed on with
        // their lowest bit set.
        AppUtils.DotsCircleIndicator(modifier, dotCount, dotSize, segmentWidth, duration, composer as q_2, androidx.compose.runtime.d0_2.w(changed or 1))
        return Unit
    }
}
