package keys

/** Keys of the timestamps the settings store keeps. */
enum class TimestampKey {
    REMOTE_CONFIG_TIMESTAMP
}
