// Stand-in for Compose runtime internals (renamed): holds a set of keys (a); a.c tells whether a key is in it.
package androidx.compose.runtime

class s1_2() : (Long) -> Any? {
    /** The frame callback this instance hands frames to, when made with one. */
    @JvmField var onFrame: ((Long) -> Any?)? = null

    constructor(onFrame: (Long) -> Any?) : this() {
        this.onFrame = onFrame
    }

    override fun invoke(frameTimeNanos: Long): Any? = onFrame?.invoke(frameTimeNanos)

    @JvmField
    val a = Keys()

    class Keys {
        @JvmField
        val items = HashSet<Any?>()

        fun c(key: Any?): Boolean = key in items
    }
}
