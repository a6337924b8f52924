package devlog

/** A tag and the number of stored entries carrying it. */
data class TagCount(val tag: String, val count: Int)
