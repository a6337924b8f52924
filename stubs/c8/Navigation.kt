// Stand-in for AndroidX Navigation runtime internals under shortened names (c8): a back stack entry (s_2) and a navigator's state (v_2.b_2): its back stack (e) and the entries in transition (f.a).
package c8

import kotlinx.coroutines.flow.MutableStateFlow

open class s_2

class v_2 {
    class b_2 {
        @JvmField val e: MutableStateFlow<List<s_2>> = MutableStateFlow(emptyList())
        @JvmField val f: Transitions = Transitions()

        class Transitions {
            @JvmField val a: MutableStateFlow<Set<s_2>> = MutableStateFlow(emptySet())
        }

        /** The entry's transition is complete: it is no longer in transition. */
        fun b(entry: s_2) {
            f.a.value = f.a.value - entry
        }

        companion object {
            /** Pops the entry: it leaves the back stack and its transition completes. */
            @JvmStatic fun i(state: b_2, entry: s_2) {
                state.e.value = state.e.value - entry
                state.b(entry)
            }
        }
    }
}
