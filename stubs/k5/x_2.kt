// Stand-in for ConstraintLayout for Compose under its shortened name: a is the semantics setter that attaches the
// measurer as design info; the Compose stand-in records no semantics, so nothing is kept.
package k5

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object x_2 {
    @JvmStatic
    fun a(receiver: SemanticsPropertyReceiver, measurer: v_2) {}
}
