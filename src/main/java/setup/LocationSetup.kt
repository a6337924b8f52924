package setup

import com.brilabex.garvivo.android.App

/** Whether the location permission setup has been completed on this device. */
object LocationSetup {
    const val KEY = "LOCATION_SETUP_DONE"

    /** The user has granted the location access the setup asks for. */
    @JvmStatic
    fun markSetupDone() {
        App.instance.userSession.prefs.edit().putBoolean(KEY, true).apply()
    }
}
