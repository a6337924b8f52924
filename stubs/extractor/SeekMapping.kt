// Stand-in for ExoPlayer's SeekMap (renamed): duration and seekability of a stream.
package extractor

interface SeekMapping {
    fun getDurationUs(): Long

    fun isSeekable(): Boolean
}

class UnseekableMapping(private val durationUs: Long) : SeekMapping {
    override fun getDurationUs() = durationUs

    override fun isSeekable() = false
}
