// Stand-in for Jetpack Compose foundation's lazy layout beyond-bounds pieces (lowered names): the intervals of items kept laid out (l_2.a, each an l_2.a_2) and the state that answers whether an item is inside it (p_2.T0).
package androidx.compose.foundation.lazy.layout

class l_2 {
    /** The intervals currently asked to stay laid out (a MutableVector: content a, size c). */
    @JvmField val a: IntervalVector = IntervalVector()

    /** Adds an interval to keep laid out; the caller removes it when done. */
    fun b(start: Int, end: Int): a_2 = a_2(start, end).also { a.add(it) }

    /** MutableVector of intervals: a is the content array, c how many are used. */
    class IntervalVector {
        @JvmField var a: Array<Any?> = arrayOfNulls(4)
        @JvmField var c: Int = 0

        fun add(value: Any?) {
            if (c == a.size) a = a.copyOf(a.size * 2)
            a[c++] = value
        }
    }

    /** The items laid out, from a to b inclusive. */
    class a_2(@JvmField val a: Int, @JvmField val b: Int)
}

class p_2 {
    /** Whether the item at index lies in the laid-out interval. */
    fun T0(interval: l_2.a_2, index: Int): Boolean = index >= interval.a && index <= interval.b
}
