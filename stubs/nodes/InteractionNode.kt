// Stand-in for Compose foundation's focusable/press interaction node under the renamed package the app's callback
// adapter (kind 8) casts to: the presses it holds, in a scatter map whose values and slot metadata callers walk.
package nodes

import interactions.Interaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow

open class InteractionNode(val interactionSource: MutableSharedFlow<Interaction>?) {
    val pressInteractions = PressMap()
    var active = false
    private val scope = MainScope()

    fun nodeScope(): CoroutineScope = scope

    fun onActivated() { active = true }

    fun onDeactivated() { active = false }

    /** MutableScatterMap of key to press: value k lives in values[k], full when its metadata byte is below 0x80. */
    class PressMap {
        val values = arrayOfNulls<Any?>(7)
        val metadata = LongArray(2) { if (it == 0) EMPTY else -1L }

        fun clear() {
            values.fill(null)
            metadata[0] = EMPTY
        }

        private companion object { const val EMPTY = -0x7f7f7f7f7f7f7f80L }
    }
}

/** Ends one held press: the node's interaction source gets its cancel. */
class InteractionTask(val node: InteractionNode, val interaction: Interaction, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        node.interactionSource?.emit(Interaction.Cancel(interaction))
    }
}
