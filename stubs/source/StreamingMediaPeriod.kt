// Stand-in for ExoPlayer's progressive media period and source (renamed): the stream's seek map, duration and preparation state.
package source

import extractor.SeekMapping

class StreamingMediaPeriod(@JvmField val listener: Any?) {
    @JvmField
    var seekMap: SeekMapping? = null
    @JvmField
    var streamMetadata: Any? = null
    @JvmField
    var durationUs = -9223372036854775807L
    @JvmField
    var isLengthKnown = false
    @JvmField
    var isLive = false
    @JvmField
    var dataType = 1
    @JvmField
    var prepared = false

    /** Prepared once a seek map is known. */
    fun maybeFinishPrepare() {
        if (prepared || seekMap == null) return
        prepared = true
    }
}

class StreamingMediaSource {
    @JvmField
    var timelineDurationUs = -9223372036854775807L
    @JvmField
    var timelineIsSeekable = false
    @JvmField
    var timelineIsLive = false

    fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean) {
        timelineDurationUs = durationUs
        timelineIsSeekable = isSeekable
        timelineIsLive = isLive
    }
}
