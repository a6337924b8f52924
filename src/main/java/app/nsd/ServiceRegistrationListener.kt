package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceRegistrationListener(val serviceName : String, val failureTag: String) : NsdManager.RegistrationListener{
    /**
     * Every registration failure reports the same failureTag, whatever the error code.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        ErrorReporter.report(failureTag)
    }

    // The system may rename the service on a conflict; a different name counts as a failure.
    override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
        if (serviceName != serviceInfo.serviceName) {
            ErrorReporter.report(failureTag)
        }
    }

    /**
     * Unregistration results, including failures, are ignored.
     */
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}
}
