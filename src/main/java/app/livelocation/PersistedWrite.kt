package app.livelocation

/**
 * A write kept until the server confirms it: where it goes and its id.
 */
class PersistedWrite(@JvmField val path: String, @JvmField val writeId: Long)
