// Stand-in for Compose runtime internals (renamed): holds a set of keys (a); a.c tells whether a key is in it.
package androidx.compose.runtime

class s1_2 {
    @JvmField
    val a = Keys()

    class Keys {
        @JvmField
        val items = HashSet<Any?>()

        fun c(key: Any?): Boolean = key in items
    }
}
