/*
 * Holds a state value of type v_2 and, when run as a semantics block, passes the receiver and that
 * state to x_2.a.
 */
package app.jalsano

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import k5.v_2
import k5.x_2

class SemanticsBlock(val state: v_2) :
    Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        x_2.a(receiver, state)
    }

}
