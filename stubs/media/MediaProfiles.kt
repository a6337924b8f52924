// Stand-in for CameraX's EncoderProfilesProxy family (renamed): the default duration, file format and audio/video profiles.
package media

class AudioProfileInfo(
    @JvmField val mediaType: String, @JvmField val codec: Int, @JvmField val bitrate: Int,
    @JvmField val sampleRate: Int, @JvmField val channels: Int, @JvmField val profile: Int
)

class VideoProfileInfo(
    @JvmField val codec: Int, @JvmField val mediaType: String, @JvmField val bitrate: Int, @JvmField val frameRate: Int,
    @JvmField val width: Int, @JvmField val height: Int, @JvmField val profile: Int, @JvmField val bitDepth: Int,
    @JvmField val chromaSubsampling: Int, @JvmField val hdrFormat: Int
)

class MediaProfiles(
    @JvmField val defaultDurationSeconds: Int, @JvmField val recommendedFileFormat: Int,
    @JvmField val audioProfiles: List<AudioProfileInfo>, @JvmField val videoProfiles: List<VideoProfileInfo>
)

object MediaProfilesFactory {
    @JvmStatic
    fun create(duration: Int, fileFormat: Int, audio: List<AudioProfileInfo>, video: List<VideoProfileInfo>) =
        MediaProfiles(duration, fileFormat, audio.toList(), video.toList())
}
