// Stand-in for CameraX internals (renamed): the names of a processor node's output targets, for its log lines.
package app.target

object SurfaceTarget {
    /** PREVIEW (1), VIDEO_CAPTURE (2), IMAGE_CAPTURE (4), or their combination joined with "|". */
    @JvmStatic
    fun nameOf(target: Int): String {
        val names = listOf(1 to "PREVIEW", 2 to "VIDEO_CAPTURE", 4 to "IMAGE_CAPTURE").filter { target and it.first != 0 }.map { it.second }
        return if (names.isEmpty()) "UNKNOWN($target)" else names.joinToString("|")
    }
}
