// Stand-in for Jetpack Compose UI's IntOffset (renamed): x and y packed in one Long.
package positions

@JvmInline
value class PackedPosition(val packed: Long) {
    companion object {
        /** Whether the packed value [a] is the same position as [b] (a PackedPosition or its packed Long). */
        @JvmStatic
        fun areEqual(a: Long, b: Any?): Boolean = when (b) {
            is PackedPosition -> a == b.packed
            is Long -> a == b
            else -> false
        }
    }
}
