/*
 * Semantics block that stores the given Measurer as the node's designInfoProvider, which exposes
 * this layout's measurement state to anything that reads that semantics property.
 */
package app.location.onboarding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SemanticsAction(private val layoutState: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = layoutState
    }
}
