package app.logger

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the recording setting in preferences and hands every change to [onChange] (Logger).
 * Without a stored setting, recording is always on when [defaultEnabled], else off.
 * [minPriority] is the logger's threshold when the session starts (App passes Logger.minLevel).
 */
class RecordingSession(
    private val prefs: SharedPreferences,
    private val defaultEnabled: Boolean,
    private val defaultLevel: LogLevel,
    val minPriority: Int,
    private val onChange: (FilterAction) -> Unit
) {
    private val mutableState = MutableStateFlow(load())
    val state: StateFlow<FilterAction> = mutableState

    private fun load(): FilterAction {
        if (!prefs.contains("recording")) return FilterAction(defaultEnabled, defaultLevel, alwaysOn = defaultEnabled)
        val until = prefs.getLong("recording_until", 0L)
        return FilterAction(
            prefs.getBoolean("recording", false),
            fromPriority(prefs.getInt("recording_level", defaultLevel.priority)),
            untilMillis = if (until == 0L) null else until
        )
    }

    fun update(action: FilterAction) {
        prefs.edit()
            .putBoolean("recording", action.enabled)
            .putInt("recording_level", (action.level ?: defaultLevel).priority)
            .putLong("recording_until", action.untilMillis ?: 0L)
            .apply()
        mutableState.value = action
        onChange(action)
    }

    /** Called once the recording end has passed: recording turns off. */
    fun onExpired(now: Long) {
        val current = state.value
        if (current.enabled && !current.alwaysOn && (current.untilMillis ?: Long.MAX_VALUE) <= now) {
            update(current.copy(enabled = false, untilMillis = null))
        }
    }
}
