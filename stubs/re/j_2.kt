// Stand-in for ExoPlayer's media-drm interfaces under shortened names (re): a releasable drm (j_2), a value consumer (s_2) and the unsupported-drm error (b0_2).
package re

interface j_2 {
    fun release()
}

fun interface s_2 {
    fun accept(o: Any?)
}

class b0_2(@JvmField val reason: Int, cause: Throwable?) : Exception(cause)
