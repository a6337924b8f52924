// Stand-in for Jetpack Compose runtime internals (lowered names): the slot writer and the remembered-value kinds met when a group is removed.
package androidx.compose.runtime

import kotlinx.coroutines.cancel

/** A node's lifecycle callback kept in a slot (lowered ComposeNodeLifecycleCallback). */
interface l_2

/** An observer that stays while its node is reused (lowered ReusableRememberObserver). */
interface l3_2

/** Writes a group's slots (lowered SlotWriter); a cleared slot holds the empty marker. */
class r3_2 {
    @JvmField val slots = ArrayList<Any?>()

    /** Empties slot [index] when it still holds [value]. */
    fun clear(index: Int, value: Any?) {
        if (index in slots.indices && slots[index] === value) slots[index] = p_2.a
    }
}

/** Releases the scope: its job ends, so nothing more runs in it. */
fun u2_2.d() = c.cancel()
