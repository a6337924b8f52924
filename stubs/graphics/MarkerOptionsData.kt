// Stand-in for Compose UI's Shadow (renamed): colour, offset and blur radius; NONE draws nothing.
package graphics

class MarkerOptionsData(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
    companion object {
        @JvmField val NONE = MarkerOptionsData(0L, 0L, 0f)
    }
}
