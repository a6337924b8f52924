// Stand-in for ExoPlayer's media source types (renamed): the media period id, the data of a load (its track format, selection reason and track type) and an error consumer of a kind.
package sources

data class PeriodId(@JvmField val periodUid: Any?, @JvmField val windowSequenceNumber: Long)

class LoadData(@JvmField val trackType: Int, @JvmField val format: media.TrackFormat?, @JvmField val selectionReason: Int)
