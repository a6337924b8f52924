/*
 * A semantics block that passes each receiver it is invoked on, together with the stored
 * properties, to x_2.a.
 */
package app.paywall3

import kotlin.jvm.internal.Lambda
import n5.v_2
import n5.x_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

final class SemanticsLambda(val properties: v_2) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        x_2.a(semantics, this.properties)
    }
}
