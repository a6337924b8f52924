/*
 * Keeps the current Interruption in memory. It is loaded from shared preferences the first time
 * the object is used, and written back on every change.
 */
package app.background

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.AppPreferences
import log.Log2
import userflow.Interruption

object InterruptionRepository {

    var interruption: Interruption = Interruption.NONE
        private set

    init {
        val storedValue = AppPreferences.getInstance(App.instance).sharedPreferences
            .getString("USER_FLOW_INTERRUPTION", "NONE")
        // Matching ignores case, and a stored value that matches no enum name falls back to NONE.
        interruption = Interruption.values().firstOrNull { it.name.equals(storedValue, ignoreCase = true) }
            ?: Interruption.NONE
        Log2.log("UserFlowInterruptionRepository init: $interruption")
    }

    fun setInterruption(step: Interruption) {
        this.interruption = step
        // apply writes in the background while the in-memory value changes immediately.
        AppPreferences.getInstance(App.instance).sharedPreferences.edit()
            .putString("USER_FLOW_INTERRUPTION", step.toString()).apply()
    }
}
