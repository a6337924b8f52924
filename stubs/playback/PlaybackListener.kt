// Stand-in for ExoPlayer's playback analytics (renamed): event times with their media period, load data, the metrics listener with its session tracker and pending formats, and the remote-call request context and callback that the listener serves.
package playback

import playtasks.TaskCompletion
import sources.PeriodId

interface PlaybackListener

class PlaybackEventTime(@JvmField val timeline: Any?, @JvmField val periodId: PeriodId?)

/** A format change waiting to be reported: the format, why it was selected and the session it belongs to. */
class PendingFormat(@JvmField val format: media.TrackFormat, @JvmField val selectionReason: Int, @JvmField val sessionId: String)

/** PlaybackSessionManager: one session id per timeline and media period. */
class SessionTracker {
    private val sessions = HashMap<Pair<Any?, PeriodId>, String>()

    fun sessionIdFor(timeline: Any?, periodId: PeriodId): String =
        synchronized(sessions) { sessions.getOrPut(timeline to periodId) { "session-" + (sessions.size + 1) } }
}

class RequestContext(@JvmField val options: Any?)

/** Completes the remote call's task with the result the listener gives. */
class ResultCallback(@JvmField val completion: TaskCompletion, @JvmField val options: Any?) {
    fun onResult(value: Any?) {
        completion.setResult(value)
    }

    fun onError(e: Exception) {
        completion.setException(e)
    }
}

open class MetricsListener : PlaybackListener {
    @JvmField val sessionTracker = SessionTracker()
    @JvmField var pendingVideoFormat: PendingFormat? = null
    @JvmField var pendingAudioFormat: PendingFormat? = null
    @JvmField var pendingTextFormat: PendingFormat? = null
    @JvmField val requests = ArrayList<Pair<media.RequestPayload, ResultCallback>>()

    /** Takes a remote request; its callback is completed when the request is served. */
    open fun handleRequest(payload: media.RequestPayload, callback: ResultCallback) {
        requests.add(payload to callback)
    }
}
