// Stand-in for ExoPlayer's audio sink internals (renamed): the audio event dispatcher and the shared track-release state.
package audio

import java.util.concurrent.ExecutorService

/** Hands audio events to [listener]. */
class AudioEventDispatcher(@JvmField val listener: Any?)

class AudioOutput {
    companion object {
        /** Guards [pendingReleaseCount] and [releaseExecutor]. */
        @JvmField
        val releaseLock = Any()

        /** How many audio tracks are waiting to be released. */
        @JvmField
        var pendingReleaseCount = 0

        /** Runs the pending releases; shut down when the last one is done. */
        @JvmField
        var releaseExecutor: ExecutorService? = null
    }
}
