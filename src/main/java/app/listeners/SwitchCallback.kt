/*
 * Implements several callback interfaces in one class. The Rx Action does nothing, and the Rx
 * error consumer logs the error, also reporting it to the crash reporter when mode is 1. The
 * AppLovin initialization callback marks the SDK ready in AdGate and runs any load that was queued
 * before initialization finished.
 */
package app.listeners

import app.ads2.AdGate
import reporting.CrashReporter
import debuglog.DebugLogger
import logging.Log2
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.applovin.impl.c3_2
import com.applovin.impl.m5_2
import com.applovin.impl.o3_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.w3_2
import com.applovin.impl.y3_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.FacebookSdk
import com.facebook.appevents.k_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.b0_2
import com.facebook.internal.m1_2
import com.facebook.internal.v_2
import com.facebook.q0_2
import java.util.HashSet

class SwitchCallback(val mode : Int) : Action, Consumer<Throwable>, AppLovinSdk.SdkInitializationListener, w3_2.b_2 {

    override fun run() {
    }

    override fun accept(error: Throwable) {
        when(this.mode){
            1 ->{
                CrashReporter.getInstance().recordException(error)
                DebugLogger.fl_debug("insertGroups error = " + error.message)
            }
            else->{
                DebugLogger.fl_debug(" insertGroups error = " + error.message)
            }
        }

    }

    /**
     * Throws a ClassCastException when the argument is not a Long.
     */
    override fun a(l: Any?): Any? {
        return y3_2.b(l as Long)
    }

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        val logger = Log2.logger
        logger.log("[FL] Applovin SDK initialized")
        AdGate.sdkInitialized = true
        // The stored load is cleared before it is invoked, so it runs at most once from here. A
        // load queued again during invoke is kept rather than wiped.
        val pendingLoad = AdGate.composeState
        if (pendingLoad != null) {
            logger.log("[FL] Applovin running pending banner load")
            AdGate.composeState = null
            pendingLoad.invoke()
        }

    }
}
