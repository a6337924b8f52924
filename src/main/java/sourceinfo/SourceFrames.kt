// Stand-in for Jetpack Compose runtime's composition stack trace (renamed): the frames from a group up to the root.
package sourceinfo

import androidx.compose.runtime.SlotWriter

object SourceFrames {
    /** One frame per group, innermost first, following each group's parent. */
    @JvmStatic
    fun collect(writer: SlotWriter, from: Any?, group: Int, until: Any?): List<SourceFrame> {
        val frames = ArrayList<SourceFrame>()
        var g = group
        while (g >= 0 && g < writer.keys.size) {
            frames.add(SourceFrame(writer.sourceInfo.getOrNull(g), writer.keys[g]))
            g = writer.parents.getOrElse(g) { -1 }
        }
        return frames
    }
}
