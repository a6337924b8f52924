/*
 * Runs x_2.a on each semantics receiver together with the v_2 value fixed at construction.
 */
package app.ui.compose2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import k5.v_2
import k5.x_2

class SemanticsLambda(private val semanticsValue: v_2): (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver){
        x_2.a(semantics, semanticsValue)
    }
}
