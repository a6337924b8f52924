package app.mapitems

/** A member's avatar: initials, image URL and its update time (the cache key), and whether a real image is set. */
data class MappableImage(
    val initials: String,
    val url: String?,
    val updated: Long,
    val hasImage: Boolean
)
