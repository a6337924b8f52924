/*
 * Answers whether an item is visible by casting the reference's current element and passing it,
 * with index, to state.
 */
package androidx.compose.foundation.lazy.layout

import bounds.ItemScope
import kotlin.jvm.internal.Ref

class BeyondBoundsItemScope(
    val state: p_2,
    val ref: Ref.ObjectRef<*>,
    val index: Int
) : ItemScope {

    override fun isItemVisible(): Boolean {
        val layout = ref.element as l_2.a_2
        return state.T0(layout, index)
    }
}
