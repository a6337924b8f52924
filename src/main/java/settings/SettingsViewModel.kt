package settings

import keys.TimestampKey

/** Settings state; [timestamps] keeps when each keyed thing last happened (read off the main thread). */
class SettingsViewModel {
    @JvmField val timestamps = TimestampStore()

    class TimestampStore {
        private val values = HashMap<TimestampKey, Long>()

        fun read(key: TimestampKey): Long? = synchronized(values) { values[key] }
    }
}
