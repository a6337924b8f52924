// Stand-in for AndroidX Collection's IntList under its shortened names (q1): MutableIntList (e0_2) and the empty list (n_2.a).
package q1

/** MutableIntList: a holds the values, b how many are used; a(i) reads one, d(v) appends. */
open class e0_2(capacity: Int) {
    @JvmField var a: IntArray = IntArray(capacity)
    @JvmField var b: Int = 0

    fun a(index: Int): Int {
        if (index < 0 || index >= b) throw IndexOutOfBoundsException("Index $index must be in 0..${b - 1}")
        return a[index]
    }

    fun d(value: Int): Boolean {
        if (b == a.size) a = a.copyOf(maxOf(1, a.size * 2))
        a[b++] = value
        return true
    }
}

object n_2 {
    /** The empty list (emptyIntList). */
    @JvmField val a: e0_2 = e0_2(0)
}
