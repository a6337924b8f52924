package app.listeners

import app.ads2.AdGate
import app.ui.logAds
import app.ui.logDebug
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import reporting.CrashReporter

/**
 * One instance serves several single-method interfaces. The mode value picks the branch each
 * callback takes, so a mode only matters to the callbacks that switch on it.
 */
class SwitchCallback(val mode : Int) : Action, Consumer<Throwable>, AppLovinSdk.SdkInitializationListener {

    override fun run() {
    }

    override fun accept(error: Throwable) {
        // Only mode 1 also records the error with the crash reporter. The leading space in the
        // other message tells the two paths apart in the debug log.
        when(this.mode){
            1 ->{
                CrashReporter.getInstance().recordException(error)
                logDebug("insertGroups error = " + error.message)
            }
            else->{
                logDebug(" insertGroups error = " + error.message)
            }
        }

    }

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        logAds("[FL] Applovin SDK initialized")
        AdGate.sdkInitialized = true
        val pendingLoad = AdGate.composeState
        if (pendingLoad != null) {
            logAds("[FL] Applovin running pending banner load")
            // The pending load is cleared before it runs, so a new load stored while it runs is
            // not wiped.
            AdGate.composeState = null
            pendingLoad.invoke()
        }

    }
}
