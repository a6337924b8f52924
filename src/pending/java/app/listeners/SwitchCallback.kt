package app.listeners

import app.ads2.AdGate
import app.callbacks.FeatureEnabledCallback
import app.crash.CrashReporter
import app.fensatix.FensaTix
import app.debuglog.DebugLog
import app.device.DeviceSupport
import app.filters.ParameterFilterManager
import app.functions.Mapper
import app.logging.LogHolder
import app.models.ModelFallback
import app.models.ModelManager
import app.rx.Action
import app.rx.Consumer
import app.tasks.AsyncFeatureTask
import app.transport.CaptureResult
import app.transport.CaptureResultListener
import app.video.VideoRetryHelper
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
import com.facebook.appevents.l_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.b0_2
import com.facebook.internal.m1_2
import com.facebook.internal.v_2
import com.facebook.q0_2
import java.util.HashSet

/**
 * One instance serves several single-method interfaces. The mode value picks the branch each
 * callback takes, so a mode only matters to the callbacks that switch on it.
 */
class SwitchCallback(val mode : Int) : Action, Consumer<Throwable>, CaptureResultListener, AppLovinSdk.SdkInitializationListener, Mapper, w3_2.b_2,
    FeatureManager.Callback {

    /**
     * The helper is not kept. Mode 5 is not listed in any switch, so accept, map and onCompleted
     * all take their else branches.
     */
    constructor(helper: VideoRetryHelper) : this(5)

    override fun run() {
    }

    override fun accept(error: Throwable) {
        // Only mode 1 also records the error with the crash reporter. The leading space in the
        // other message tells the two paths apart in the debug log.
        when(this.mode){
            1 ->{
                CrashReporter.getInstance().recordException(error)
                DebugLog.log("insertGroups error = " + error.message)
            }
            else->{
                DebugLog.log(" insertGroups error = " + error.message)
            }
        }

    }

    override fun a(l: Any?): Any? {
        // Fails unless l is a non-null Long.
        return y3_2.b(l as Long)
    }

    override fun map(v: Any?): Any? {
        // Fails unless v is a non-null m5_2. Modes 12, 13 and any unlisted mode fall through to
        // AppLovinNativeAdImpl.p.
        val adNative = v as m5_2
        when (this.mode) {

            7 -> {
                return c3_2.y(adNative)
            }

            8 -> {
                return c3_2.v(adNative)
            }

            9 -> {
                return c3_2.u(adNative)
            }

            10 -> {
                return c3_2.w(adNative)
            }
            11 ->{
                return c3_2.x(adNative)

            }

            14 -> {
                return o3_2.h(adNative)
            }
            15 -> {
                return com.applovin.impl.sdk.ad.b_2.p(adNative)
            }
            16 -> {
                return com.applovin.impl.sdk.ad.b_2.C(adNative)

            }
            17 -> {
                return com.applovin.impl.sdk.ad.b_2.r(adNative)
            }
            else -> {
                return AppLovinNativeAdImpl.p(adNative)
            }

        }
    }


    override fun onCaptureResult(it  : CaptureResult) {

    }

    override fun onCompleted(success: Boolean) {
        // Every branch acts only when success is true, so a false result does nothing in any mode.
        when(this.mode){
            21->{
                // The three feature checks are registered only when q0_2.c() also holds.
                if (success && q0_2.c()) {
                    v_2.a(FeatureEnabledCallback(9), FeatureManager.Feature.CrashReport)
                    v_2.a(FeatureEnabledCallback(10), FeatureManager.Feature.ErrorReport)
                    v_2.a(FeatureEnabledCallback(11), FeatureManager.Feature.AnrReport)
                }

            }
            22->{
                // Once l_2 is marked crashed this branch is skipped, and failures inside it are
                // reported under l_2 instead of escaping.
                if (success && (!FensaTix.isCrashed(l_2::class.java))) {
                    try {
                        val callback = k_2()
                        b0_2.e.add(callback)
                        b0_2.d()
                        }
                    catch (th : Throwable){
                        FensaTix.report(l_2::class.java , th)
                    }


                }
            }
            23->{
                if(success){
                    FacebookSdk.p = true

                }
            }
            24->{
                if(success) {
                    FacebookSdk.q = true
                }
            }
            25->{
                if(success){
                    FacebookSdk.r = true

                }
            }
            27->{
                if(success && !FensaTix.isCrashed(AsyncFeatureTask::class.java)){
                    try {
                        // Exception is caught first, so any ordinary exception, including a
                        // rejected task, is dropped silently. Only non-Exception throwables reach
                        // FensaTix.
                        FacebookSdk.d().execute(RetryRunnable(20))
                    }catch (e: Exception) {
                        // a rejected background task is ignored
                    }catch (th : Throwable){
                        FensaTix.report(AsyncFeatureTask::class.java , th)
                    }
                }
            }
            28->{
                if(success) {
                    if (!FensaTix.isCrashed(ParameterFilterManager::class.java)) {
                        try {
                            // The filter set is loaded only while filtering is off. Once enabled
                            // is true, later successes skip the reload.
                            if (!ParameterFilterManager.enabled) {
                                val fd = ParameterFilterManager.INSTANCE
                                if (!FensaTix.isCrashed(fd)) {
                                    try {
                                        // With no app settings, filteredValues keeps its old
                                        // value, but enabled is still recomputed below.
                                        val appSettings = b0_2.k(FacebookSdk.b(), false)
                                        if (appSettings != null){

                                            val applicationVendor = appSettings.v
                                            val crashed = FensaTix.isCrashed(fd)
                                            var hmH : HashSet<String>? = null
                                            if(!crashed){
                                                try {
                                                        var parsed : HashSet<String>
                                                        try {
                                                            // A null result or a parse exception both give an
                                                            // empty set, which leaves filtering off rather than
                                                            // failing.
                                                            val tmp = m1_2.f(applicationVendor)
                                                            if ( tmp == null ){
                                                                parsed = HashSet()
                                                            }else{
                                                                parsed = tmp
                                                            }

                                                        } catch (e : Exception){
                                                            parsed = HashSet()
                                                        }

                                                        hmH = parsed
                                                    }
                                                catch (th : Throwable){
                                                    FensaTix.report(fd , th)
                                                }
                                            }
                                            // hmH stays null when fd was marked crashed between
                                            // the checks.
                                            ParameterFilterManager.filteredValues = hmH

                                        }

                                    }
                                    catch (th : Throwable){
                                        FensaTix.report(fd , th)
                                    }

                                }
                                // Filtering turns on only for a non-empty set.
                                ParameterFilterManager.enabled = !ParameterFilterManager.filteredValues.isEmpty()
                            }
                        }catch (th : Throwable){
                            FensaTix.report(ParameterFilterManager::class.java , th)
                        }
                    }
                }
            }
            else ->{
                // This branch covers mode 26 and every unlisted mode, including 5.
                if (success && (!FensaTix.isCrashed(ModelManager::class.java))) {
                    try {
                        // Unsupported devices run the fallback and leave isEnabled untouched.
                        if (DeviceSupport.isSupported()) {
                            ModelManager.isEnabled.set(true)
                            ModelManager.start()
                        } else {
                            ModelFallback.start()
                        }
                    } catch (th : Throwable) {
                        FensaTix.report(ModelManager::class.java, th)
                    }
                }
            }
        }
    }

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration) {
        val logger = LogHolder.logger
        logger.log("[FL] Applovin SDK initialized")
        AdGate.sdkInitialized = true
        val pendingLoad = AdGate.composeState
        if (pendingLoad != null) {
            logger.log("[FL] Applovin running pending banner load")
            // The pending load is cleared before it runs, so a new load stored while it runs is
            // not wiped.
            AdGate.composeState = null
            pendingLoad.invoke()
        }

    }
}
