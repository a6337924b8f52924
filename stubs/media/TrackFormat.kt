// Stand-in for ExoPlayer's Format and a remote request's payload (renamed).
package media

class TrackFormat(@JvmField val id: String?, @JvmField val sampleMimeType: String?, @JvmField val bitrate: Int)

class RequestPayload(@JvmField val data: Any?)
