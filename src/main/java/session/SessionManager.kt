package session

import com.brilabex.garvivo.android.App

/**
 * App sessions: each start of the app counts one in SESSION_COUNT, which the dashboard reads
 * before it shows ads and prompts.
 */
object SessionManager {
    @JvmStatic
    fun start() {
        val prefs = App.instance.userSession.prefs
        prefs.edit().putInt("SESSION_COUNT", prefs.getInt("SESSION_COUNT", 0) + 1).apply()
    }

    /** The splash calls this after each config fetch; the count itself changes only in [start]. */
    @JvmStatic
    fun refresh() {
    }
}
