// Stand-in for ExoPlayer player internals (renamed): the component listener of a player and a media format.
package player

class PlayerComponentListener(@JvmField val player: Player) {
    /** The player the listener belongs to; [analytics] is its analytics collector. */
    class Player {
        @JvmField
        var analytics: Any? = null
    }
}

/** A media format, by its MIME type. */
class MediaFormat(@JvmField val sampleMimeType: String?)
