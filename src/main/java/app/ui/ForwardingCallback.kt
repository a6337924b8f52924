/*
 * Adapts several callback types to one ValueConsumer: accept casts the stored target by its
 * integer kind and passes the value on. A kind that does not match the target's real type makes
 * the cast throw ClassCastException.
 */
package app.ui

import androidx.room.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2
import com.brilabex.garvivo.android.invites.qr.ScanQrCallback
import app.functional.ValueConsumer
import app.tasks2.TaskCallback
import app.ui.compose2.SwitchLambda

// Dispatches each callback to [target]; [kind] selects what the target is.
class ForwardingCallback(val target:Any, val kind:Int) :
    ValueConsumer<Any?>
{
    override fun accept(value: Any?) {
        // Kinds 10 through 16 and any unlisted value fall to the else branch, so kind 12 is
        // treated as a SwitchLambda, the same as kind 21.
        when (kind) {
            1 -> (target as d_2).invoke(value)
            2 -> (target as y_2).invoke(value)
            3 -> (target as y_2).invoke(value)
            4 -> (target as d_2).invoke(value)
            5 -> (target as TaskCallback).invoke(value)
            6, 7, 8 -> (target as y_2).invoke(value)
            9 -> (target as d_2).invoke(value)
            17, 18, 19 -> (target as y_2).invoke(value)
            20 -> (target as ScanQrCallback).invoke(value)
            21 -> (target as SwitchLambda).invoke(value)
            else -> (target as SwitchLambda).invoke(value)
        }
    }
}
