// Stand-in for Jetpack Compose foundation's lazy layout (shortened names): a pinned item (c1_2) and the list of pinned items (d1_2.a).
package androidx.compose.foundation.lazy.layout

interface c1_2

class d1_2 {
    @JvmField val a: MutableList<Any?> = ArrayList()

    fun get(index: Int): Any? = a[index]
}
