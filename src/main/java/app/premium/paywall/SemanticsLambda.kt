/*
 * Adapts x_2.a into a one-argument function by casting the argument to SemanticsPropertyReceiver
 * and passing it with the stored v_2.
 */
package app.premium.paywall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import k5.v_2
import k5.x_2

class SemanticsLambda(
    private val semanticsProps: v_2,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        x_2.a(param as SemanticsPropertyReceiver, semanticsProps)
    }
}
