/*
 * Answers each lookup with the wrapped state's current value and ignores the locals passed in.
 */
package androidx.compose.runtime

data class DynamicValueHolder(@JvmField val state: a2_2) : k4_2 {
    override fun a(locals: n2_2): Any? {
        return state.value
    }
}
