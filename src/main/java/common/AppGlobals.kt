package common

/**
 * When each avatar URL was last loaded into a view (server time, seconds), so a pin reloads the
 * image once the member's imageUpdated is newer.
 */
object AppGlobals {
    private val cachedImageTimes = HashMap<String, Long>()

    /** 0 when the URL was never loaded. */
    @JvmStatic
    @Synchronized
    fun getCachedImageTime(url: String?): Long = cachedImageTimes[url] ?: 0L

    @JvmStatic
    @Synchronized
    fun setCachedImageTime(url: String, seconds: Long) {
        cachedImageTimes[url] = seconds
    }
}
