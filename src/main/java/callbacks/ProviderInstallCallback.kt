package callbacks

import android.content.Intent
import android.util.Log
import com.google.android.gms.security.ProviderInstaller

/** The answer of the security-provider update App starts; a failure is only logged ([kind] names the caller). */
class ProviderInstallCallback(val kind: Int) : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        Log.w("[FL]", "Security provider not installed: $errorCode")
    }
}
