// Stand-in for Jetpack Compose foundation's lazy layout measuring (shortened names): the measure policy type (t0_2), the measure scope (v0_2), key lookup and item order (m_2), the cache window (g_2), and state reads by their lowered accessor names.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** LazyLayoutMeasurePolicy: what a lazy layout's measure pass runs. */
interface t0_2

/** LazyLayoutMeasureScope: the item content factory (a) and the subcompose scope of this pass (b). */
class v0_2(@JvmField val a: i0_2, @JvmField val b: i4.v1_2) {
    /** The item indexes asked to stay composed outside the visible range. */
    @JvmField val kept: MutableSet<Int> = LinkedHashSet()

    /** Keeps the item at index composed (it lies in the cache window). */
    fun a(index: Int) {
        kept.add(index)
    }
}

object m_2 {
    /**
     * findIndexByKey: the index of key now. The last known index is kept while the item there still has the
     * key, or when the key is null or no longer present.
     */
    @JvmStatic fun e(provider: d2.k_2, key: Any?, lastKnownIndex: Int): Int {
        if (key == null || provider.c() == 0) return lastKnownIndex
        if (lastKnownIndex < provider.c() && key == provider.a(lastKnownIndex)) return lastKnownIndex
        val index = provider.b(key)
        return if (index != -1) index else lastKnownIndex
    }

    /** Orders measured items by index. */
    @JvmField val b: Comparator<d2.s_2> = Comparator { first, second -> first.a.compareTo(second.a) }
}

/** The cache window: items from g to h stay composed; g = Int.MAX_VALUE or h = Int.MIN_VALUE means none. */
class g_2 {
    @JvmField var g: Int = Int.MAX_VALUE
    @JvmField var h: Int = Int.MIN_VALUE
}

/** A state's value read through its lowered accessor. */
fun State<*>.getValue(): Any? = value

/** A state's value written through its lowered accessor. */
fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}
