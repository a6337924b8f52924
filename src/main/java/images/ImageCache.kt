package images

import java.util.concurrent.ConcurrentHashMap

/** The image version (timestamp) last loaded for each image URL, so a newer version is loaded again. */
object ImageCache {
    private val timestamps = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun record(url: String?, timestamp: Long) {
        if (url != null) timestamps[url] = timestamp
    }

    /** 0 when the URL has not been loaded. */
    @JvmStatic
    fun cachedTimestamp(url: String?): Long = if (url == null) 0L else timestamps[url] ?: 0L
}
