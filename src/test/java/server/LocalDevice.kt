package server

import android.provider.Settings
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The device the start and the tests boot the app on (Robolectric's, set up before each App.onCreate): it has an
 * Android ID, as every device has. A test that puts its own keeps it.
 */
class LocalDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3f9a2c4e1b7d6085")
    }
}
