/*
 * Carries an integer kind and three untyped values as a Runnable, so one class can hold many
 * different deferred actions. When it runs, run switches on kind, casts target, firstArg and
 * secondArg to the types that kind expects, and carries out one action. The actions are: dropping
 * a tracked request, querying purchases through a billing client, servicing a video surface
 * request, cancelling a surface update, logging a personalization assignment, or passing the three
 * values to a static function. Each kind from 0 to 28 has its own branch, and every other value
 * goes to the last branch. Because the fields are untyped, a kind paired with the wrong argument
 * types fails only at run time, in a cast.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk

import adapter.CompleterFuture
import analytics.AnalyticsSink
import analytics.AnalyticsSinkImpl
import async.ResultFuture
import billing.BillingClientVersion
import billing.BillingClientWrapper
import billing.ContentRenderer
import billing.LegacyBillingClient
import billing.ParamsBillingClient
import billing.ProductType
import billing.PurchaseAutoLogger
import billing.PurchaseLogTask
import camera.ClockSource
import camera.Holder
import checks.Checks
import common.SharedState
import encoder.DataSpace
import encoder.EncoderConfig
import encoder.EncoderConfigBuilder
import events.EventParamsBuilder
import futures.CompletedFuture
import futures.FutureHelper
import handlers.SessionCallback
import instrumentation.Instrumentation
import quirks.QuirkRegistry
import resolvers.DefaultConfigResolver
import resolvers.MimeInfoResolver
import resolvers.ProfileConfigResolver
import settings.ConfigPayload
import state.CaptureState
import surface.VideoSurfaceRequest
import tasks.EncoderConfigureTask
import tasks.PersonalizationCallback
import util.AppUtils
import video.EncoderSession
import video.Listener
import video.MediaSettings
import video.RecorderSurfaceHandler
import video.SessionFutureResolver
import video.VideoRecorder

import com.applovin.impl.a1_2
import com.applovin.impl.g1_2
import com.applovin.impl.g3_2
import com.applovin.impl.h1_2
import com.applovin.impl.h2_2
import com.applovin.impl.h5_2
import com.applovin.impl.i2_2
import com.applovin.impl.i5_2
import com.applovin.impl.k4_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q7_2
import com.applovin.impl.r8_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t8_2
import com.applovin.impl.u5_2
import com.applovin.impl.w0_2
import com.applovin.impl.x4_2
import com.applovin.impl.y1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener

import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import org.json.JSONObject

// Runs one of several deferred calls, chosen by kind, with up to three captured arguments.
class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Runs exactly one branch per call. A cast to a non-null type fails on a null field, while a
     * cast to a nullable type lets null through to the code that uses it.
     */
    override fun run() {
        // Branches are matched by exact value, so a kind of 29, of -1, or of any other number
        // outside 0 to 28 runs the else branch.
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null DashboardNavigator. The listener and the future may be
                // null, because the listener only appears in the log message and the future is
                // only used as the element to remove.
                val dashboardNavigator = target as DashboardNavigator
                val listener = firstArg as RequestListener?
                val future = secondArg as ResultFuture?
                Log.d("RequestMonitor", "RequestListener $listener done $dashboardNavigator")
                // Removing the future is the only state change in this branch. The log line runs
                // first, so the message is written even when the future was not in requests.
                dashboardNavigator.requests.remove(future)
            }

            1 -> {
                // The ObjectRef is only a holder here. Its element is cast to BillingClientWrapper
                // inside the try below, so a null or wrongly typed element is reported to
                // Instrumentation and is not thrown out of run.
                val billingClientWrapper = target as Ref.ObjectRef<*>
                // The version and the context may both be null. They are passed unchanged into the
                // PurchaseLogTask, together with the constant 1.
                val billingClientVersion = firstArg as BillingClientVersion?
                val context = secondArg as Context?
                if (!Instrumentation.isDisabled(PurchaseAutoLogger::class.java)) {
                    // The query only runs when Instrumentation has not disabled
                    // PurchaseAutoLogger. When it is disabled, kind 1 does nothing at all.
                    try {
                        (billingClientWrapper.element as BillingClientWrapper).queryPurchases(
                            ProductType.SUBS,
                            PurchaseLogTask(billingClientVersion, context, 1)
                        )
                    } catch (e2: Throwable) {
                        // Any failure, including the element cast and any exception from
                        // queryPurchases, is passed to Instrumentation under the
                        // PurchaseAutoLogger class instead of propagating from this try.
                        Instrumentation.handleThrowable(PurchaseAutoLogger::class.java, e2)
                    }
                }

            }

            2 -> {
                @Suppress("NAME_SHADOWING")
                val target = target as LegacyBillingClient
                // productType must be non-null, because its type is read below. completionHandler
                // may be null and is given straight to the response handler.
                val productType = firstArg as ProductType
                val completionHandler = secondArg as Runnable?
                if (!Instrumentation.isDisabled(LegacyBillingClient::class.java)) {
                    try {
                        // The listener interface comes from the client at run time. Because of
                        // this, the proxy below is built against whatever interface class the
                        // client reports.
                        val listenerClass = target.listenerClass
                        // Proxy.newProxyInstance creates an object that implements listenerClass.
                        // Every call made on it is routed to the HistoryResponseHandler, which
                        // carries the product type and the completion handler.
                        val newProxyInstance = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass), target.HistoryResponseHandler(productType, completionHandler)
                        )
                        // There are two guards. The outer check uses the LegacyBillingClient class
                        // and the inner one uses this instance. If the instance is disabled or
                        // reading client throws, client stays null and the query is still
                        // attempted below with a null receiver.
                        var client: Any? = null
                        if (!Instrumentation.isDisabled(target)) {
                            try {
                                client = target.client
                            } catch (e2: Throwable) {
                                Instrumentation.handleThrowable(target, e2)
                            }
                        }
                        // Reflectively calls queryMethod of clientClass on client, passing the
                        // product type string and the proxy as the listener that receives the
                        // response.
                        ContentRenderer.invokeMethod(
                            target.queryMethod,
                            target.clientClass,
                            client,
                            productType.type,
                            newProxyInstance
                        )
                    } catch (e2: Throwable) {
                        // Failures anywhere in this branch, including building the proxy and the
                        // reflective call, end here. The branch then finishes without calling the
                        // completion handler itself.
                        Instrumentation.handleThrowable(LegacyBillingClient::class.java, e2)
                    }
                }
            }

            3 -> {
                // Kind 3 follows the same path as kind 2. The difference is that the product type
                // is wrapped in a params object built by reflection, instead of being passed as a
                // plain string.
                val target = target as ParamsBillingClient
                val productType = firstArg as ProductType
                val completionHandler = secondArg as Runnable?
                if (!Instrumentation.isDisabled(ParamsBillingClient::class.java)) {
                    try {
                        val listenerClass = target.listenerClass
                        val newProxyInstance = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass), target.PurchasesResponseHandler(arrayOf(productType, completionHandler))
                        )
                        // As in kind 2, client falls back to null when the instance is disabled or
                        // reading it throws.
                        var client: Any? = null
                        if (!Instrumentation.isDisabled(target)) {
                            try {
                                client = target.client
                            } catch (e2: Throwable) {
                                Instrumentation.handleThrowable(target, e2)
                                client = null
                            }
                        }
                        val paramsBuilderClass = target.paramsBuilderClass
                        // Builds the query parameters reflectively: newBuilder, set product type, build
                        var params: Any? = null
                        if (!Instrumentation.isDisabled(target)) {
                            try {
                                // newBuilder is invoked on paramsClass with no receiver. Its
                                // result is the builder object that the next two calls work on.
                                val builder = ContentRenderer.invokeMethod(
                                    target.newBuilderMethod,
                                    target.paramsClass,
                                    null
                                )
                                // The setter and build are looked up on paramsBuilderClass rather
                                // than paramsClass, because they belong to the builder type.
                                val typedBuilder = ContentRenderer.invokeMethod(
                                    target.setProductTypeMethod,
                                    paramsBuilderClass,
                                    builder,
                                    productType.type
                                )
                                params = ContentRenderer.invokeMethod(
                                    target.buildMethod,
                                    paramsBuilderClass,
                                    typedBuilder
                                )
                            } catch (e2: Throwable) {
                                // If any of the three steps fails, params keeps its last assigned
                                // value, which is null. The query below still runs with a null
                                // params argument.
                                Instrumentation.handleThrowable(target, e2)
                            }
                        }
                        // The query receives the built params object, which may be null, and the
                        // proxy listener.
                        ContentRenderer.invokeMethod(
                            target.queryMethod,
                            target.clientClass,
                            client,
                            params,
                            newProxyInstance
                        )
                    } catch (e2: Throwable) {
                        Instrumentation.handleThrowable(ParamsBillingClient::class.java, e2)
                    }
                }

            }

            4 -> {
                // Kind 4 builds a new encoder session for a surface request, unless the request
                // has already been serviced or the recorder's current session already holds it.
                val session = target as RecorderSurfaceHandler
                val request = firstArg as VideoSurfaceRequest
                // The ClockSource may be null. It is handed unchanged to whichever config resolver
                // is chosen below.
                val completer = secondArg as ClockSource?

                var ignored = true
                if (!request.isServiced()) {
                    val videoEncoderSession = session.recorder.videoEncoderSession
                    // In states 1 and 3 a session already serving this same request keeps it.
                    ignored = when (CaptureState.ordinalOf(videoEncoderSession.state)) {
                        // States 0, 2 and 4 never ignore the request. For example, state 2 gives
                        // ignored = false with any request, so a new session is built.
                        0, 2, 4 -> false
                        1, 3 -> videoEncoderSession.surfaceRequest === request
                        else -> {
                            // Any other state ordinal throws, which ends run with an
                            // IllegalStateException before any new session exists.
                            throw IllegalStateException(
                                "State " + android.support.v4.media.a_2.A(
                                    videoEncoderSession.state
                                ) + " is not handled"
                            )
                        }
                    }
                }
                if (ignored) {
                    AppUtils.warn(
                        "Recorder",
                        "Ignore the SurfaceRequest $request " + "isServiced: ${request.isServiced()} " + "VideoEncoderSession: ${session.recorder.videoEncoderSession} " + "has been configured with a persistent in-progress recording."
                    )
                    // Returning here leaves the recorder's current session and the request
                    // unchanged.
                    return
                }

                // Create a new VideoEncoderSession
                val recorder = session.recorder
                // The new session uses the recorder's encoder factory and both of its executors.
                // It starts in whatever state its constructor sets, which is checked below.
                var newVideoEncoderSession: EncoderSession =
                    EncoderSession(recorder.encoderFactory, recorder.sequentialExecutor, recorder.executor)

                // The current media settings value must be a non-null MediaSettings, or this cast
                // fails.
                val mediaSettings = VideoRecorder.currentValue(session.recorder.mediaSettings) as MediaSettings
                val dynamicRange = request.dynamicRange

                // The mime info depends on the settings, the request's dynamic range, and the
                // recorder's encoder profiles. A null compatibleProfile selects the default
                // resolver below.
                val mimeInfo = MimeInfoResolver.resolve(mediaSettings, dynamicRange, session.recorder.encoderProfiles)
                val videoSettings = mediaSettings.videoSettings

                val configuredSize: Size = request.resolution
                val frameRateRange = request.frameRateRange
                val compatibleProfile = mimeInfo.compatibleProfile

                // Both resolvers take the mime type, clock source, video settings, resolution,
                // dynamic range and frame-rate range. Only the profile resolver also gets the
                // compatible profile. Calling get() returns the EncoderConfig directly.
                var encoderConfig = (if (compatibleProfile != null) ProfileConfigResolver(
                    mimeInfo.mimeType,
                    completer,
                    videoSettings,
                    configuredSize,
                    compatibleProfile,
                    dynamicRange,
                    frameRateRange
                ) else DefaultConfigResolver(
                    mimeInfo.mimeType,
                    completer,
                    videoSettings,
                    configuredSize,
                    dynamicRange,
                    frameRateRange
                )).get() as EncoderConfig

                // Despite its name, this value is the recorder's useDataSpaceWorkaround flag, not
                // a stored set of transfer characteristics.
                val previousTransferCharacteristics = session.recorder.useDataSpaceWorkaround
                // The data space is replaced only when three conditions all hold: the resolved
                // config leaves it UNSPECIFIED, the recorder flag is true, and
                // MediaCodecDefaultDataSpaceQuirk is registered. Otherwise the resolved config is
                // used unchanged.
                if (encoderConfig.dataSpace === DataSpace.UNSPECIFIED) {
                    val quirk =
                        QuirkRegistry.current.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                    if (previousTransferCharacteristics && quirk != null) {
                        val characteristics: DataSpace = DataSpace.FALLBACK
                        // Copy the config and replace only its data space
                        val config = EncoderConfigBuilder()
                        // Every field is copied so that the rebuilt config matches the resolved
                        // one in everything except its data space.
                        config.mimeType = encoderConfig.mimeType
                        config.profile = encoderConfig.profile
                        config.inputTimebase = encoderConfig.inputTimebase
                        config.resolution = encoderConfig.resolution
                        config.colorFormat = encoderConfig.colorFormat
                        config.dataSpace = encoderConfig.dataSpace
                        config.frameRate = encoderConfig.frameRate
                        config.captureFrameRate = encoderConfig.captureFrameRate
                        config.iFrameInterval = encoderConfig.iFrameInterval
                        config.bitrate = encoderConfig.bitrate
                        // This assignment overrides the copy two lines above, so the built config
                        // carries DataSpace.FALLBACK.
                        config.dataSpace = characteristics
                        encoderConfig = config.build()
                    }
                }

                //Service the SurfaceRequest
                val resultFuture: ResultFuture
                // The session was just constructed, so ordinal 0 is expected. Any other state
                // produces an already completed future holding an IllegalStateException, and
                // configuration never starts.
                if (CaptureState.ordinalOf(newVideoEncoderSession.state) != 0) {
                    val error = IllegalStateException(
                        "configure() shouldn't be called in " + android.support.v4.media.a_2.A(newVideoEncoderSession.state)
                    )
                    resultFuture = CompletedFuture(error, 1)
                } else {
                    // State 1 and the surface request are set before the release and configure
                    // futures are created, which observe this session.
                    newVideoEncoderSession.state = 1
                    newVideoEncoderSession.surfaceRequest = request
                    AppUtils.debug("VideoEncoderSession", "Create VideoEncoderSession: $newVideoEncoderSession")
                    // Both release futures are created from resolvers that refer to this session.
                    // They are created before configuration starts.
                    newVideoEncoderSession.releasedFuture =
                        ContentRenderer.toFuture(SessionFutureResolver(newVideoEncoderSession, 0))
                    newVideoEncoderSession.readyToReleaseFuture =
                        ContentRenderer.toFuture(SessionFutureResolver(newVideoEncoderSession, 1))
                    // The configure task receives the session, the request and the final encoder
                    // config, and toFuture turns it into a future.
                    val configureFuture: CompleterFuture = ContentRenderer.toFuture(
                        EncoderConfigureTask(newVideoEncoderSession, request, encoderConfig, 2)
                    )
                    // The SessionCallback runs on the session's own executor once configuration
                    // completes or fails.
                    FutureHelper.addCallback(
                        configureFuture,
                        SessionCallback(newVideoEncoderSession, 11),
                        newVideoEncoderSession.executor
                    )
                    // The wrapped configure future becomes the result that is observed below, in
                    // the same way as the failure future on the other path.
                    resultFuture = FutureHelper.wrap(configureFuture)
                }

                val currentRecorder = session.recorder
                // The recorder switches to the new session before configuration finishes. A later
                // run for the same request therefore sees state 1 with this request and is ignored
                // by the check above.
                currentRecorder.videoEncoderSession = newVideoEncoderSession

                // The callback is registered on the recorder's sequential executor. It runs with
                // either the configure result or the immediate failure from the state check.
                FutureHelper.addCallback(
                    resultFuture,
                    androidx.preference.n_2(6, session, newVideoEncoderSession),
                    currentRecorder.sequentialExecutor
                )
            }

            5 -> {
                // Kind 5 needs all three values to be non-null, except the listener, which may be
                // null.
                val cancelled = target as AtomicBoolean
                val surfaceHolder = firstArg as Holder
                val surfaceHolderCallback = secondArg as Listener?
                Checks.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    AppUtils.isMainThread()
                )
                // The shared flag is set before the listener is detached. The listener is removed
                // from both the source's observers and the holder's callbacks, because leaving it
                // in either would keep it registered there.
                cancelled.set(true)
                surfaceHolder.source.observers.remove(surfaceHolderCallback)
                surfaceHolder.callbacks.remove(surfaceHolderCallback)
            }

            6 -> {
                val target = target as PersonalizationCallback
                val experimentName = firstArg as String?
                val params = secondArg as ConfigPayload
                // The personalization object owns both the analytics connector and the record of
                // choices that have already been logged.
                val m = target.personalization

                // Without an analytics sink, nothing is recorded and the logged choices are left
                // untouched.
                val analytics = m.analyticsConnector.get() as AnalyticsSink?
                if (analytics == null) {
                    return
                }

                val armMap = params.personalizationMetadata
                // length() counts keys. For example, metadata with two experiments but empty
                // configs returns here without logging anything.
                if (armMap.length() < 1 || params.configs.length() < 1) {
                    return
                }

                // A missing entry, or one that is not a JSON object, gives null, and the branch
                // ends without logging.
                val experiment: JSONObject? = armMap.optJSONObject(experimentName)
                if (experiment != null) {
                    // optString returns an empty string when choiceId is absent, and an empty
                    // choice is skipped.
                    val arm = experiment.optString("choiceId")
                    if (!arm.isEmpty()) {
                        // Log each experiment's choice only once
                        synchronized(m.loggedChoiceIds) {
                            // The check and the put happen under one lock, so concurrent runs for
                            // the same experiment log a given choice once. For example, with
                            // stored A and a new B, B is logged and stored; a later run with B
                            // returns here.
                            if (arm.equals(m.loggedChoiceIds[experimentName])) {
                                return
                            }
                            m.loggedChoiceIds.put(experimentName, arm)
                        }

                        val eventParams = EventParamsBuilder.bundleOf("arm_key", experimentName)
                        // arm_value is the experiment's entry in configs, or an empty string if
                        // that entry is missing.
                        eventParams.putString("arm_value", params.configs.optString(experimentName))
                        eventParams.putString(
                            "personalization_id",
                            experiment.optString("personalizationId")
                        )
                        // arm_index defaults to -1 when armIndex is absent or not numeric.
                        eventParams.putInt("arm_index", experiment.optInt("armIndex", -1))
                        eventParams.putString("group", experiment.optString("group"))

                        // The sink must be an AnalyticsSinkImpl, or this cast fails after the
                        // choice has already been recorded as logged.
                        val analyticsInternal = analytics as AnalyticsSinkImpl
                        analyticsInternal.logEvent(
                            eventParams,
                            "fp",
                            "personalization_assignment"
                        )

                        // The second event carries only the choice id, under the key _fpid.
                        val experimentDescriptionParams = Bundle()
                        experimentDescriptionParams.putString("_fpid", arm)
                        analyticsInternal.logEvent(
                            experimentDescriptionParams,
                            "fp",
                            "_fpc"
                        )
                    }
                }

            }

            7 -> {
                // From kind 7 onward, each branch casts its fields to nullable types and passes
                // them to one static function. A null field passes through, while a non-null value
                // of the wrong type fails the cast.
                val maxChildAdListener = target as a1_2?
                val maxError = firstArg as w0_2?
                val extraParameters = secondArg as Activity?
                a1_2.b(maxChildAdListener, maxError, extraParameters)
            }
            8 -> {
                // The values are passed in field order: adView, name, value.
                val adView = target as com.applovin.impl.adview.a_2?
                val name = firstArg as String?
                val value = secondArg as String?
                com.applovin.impl.adview.a_2.n(adView, name, value)
            }
            9 -> {
                // Kinds 9 and 10 share the same target type and SharedState argument, but call
                // different functions of it.
                val loader = target as g1_2?
                val entry = firstArg as h1_2?
                val state = secondArg as SharedState?
                g1_2.b(loader, entry, state)
            }
            10 -> {
                // The list is cast only to List<*>, so its element types are not checked here.
                val loader = target as g1_2?
                val list = firstArg as List<*>?
                val state = secondArg as SharedState?
                g1_2.a(loader, list, state)
            }
            11 -> {
                // The item and the list are forwarded after the owner, in field order.
                val owner = target as i2_2?
                val item = firstArg as h2_2?
                val list = secondArg as List<*>?
                i2_2.b(owner, item, list)
            }
            12 -> {
                // Kinds 12 and 13 share the same tracker type. Kind 12 passes a View and a list,
                // and kind 13 passes a key and a Runnable.
                val tracker = target as k4_2?
                val view = firstArg as View?
                val list = secondArg as List<*>?
                k4_2.f(tracker, view, list)
            }
            13 -> {
                val tracker = target as k4_2?
                val key = firstArg as String?
                val runnable = secondArg as Runnable?
                k4_2.a(tracker, key, runnable)
            }
            14 -> {
                // The listener and the ad come from firstArg and secondArg respectively.
                val maxAdView = target as MaxAdViewImpl?
                val listener = firstArg as com.applovin.impl.mediation.ads.a_2.a_3?
                val ad = secondArg as com.applovin.impl.i?
                MaxAdViewImpl.l(maxAdView, listener, ad)
            }
            15 -> {
                // Kinds 15 and 16 forward to two functions of the same listener type, with
                // different argument types.
                val listener = target as MaxFullscreenAdImpl.b_2?
                val adapter = firstArg as g3_2?
                val maxAd = secondArg as MaxAd?
                MaxFullscreenAdImpl.b_2.b(listener, adapter, maxAd)
            }
            16 -> {
                val listener = target as MaxFullscreenAdImpl.b_2?
                val value = firstArg as String?
                val maxError = secondArg as MaxError?
                MaxFullscreenAdImpl.b_2.a(listener, value, maxError)
            }
            17 -> {
                // Here secondArg is cast to a type in the sdk.ad package before being forwarded.
                val sdk = target as com.applovin.impl.sdk.l_2?
                val name = firstArg as String?
                val objectToSend = secondArg as com.applovin.impl.sdk.ad.b_2?
                q7_2.b(sdk, name, objectToSend)
            }
            18 -> {
                // The postback listener may be null and is passed through unchanged.
                val sender = target as r8_2?
                val request = firstArg as com.applovin.impl.sdk.network.e_2?
                val appLovinPostbackListener = secondArg as AppLovinPostbackListener?
                r8_2.e(sender, request, appLovinPostbackListener)
            }
            19 -> {
                // The call takes the ad before the listener, which is the reverse of how they are
                // stored. firstArg holds the listener and secondArg holds the ad.
                val appLovinAdServiceImpl = target as AppLovinAdServiceImpl?
                val appLovinAdLoadListener = firstArg as AppLovinAdLoadListener?
                val appLovinAd = secondArg as AppLovinAd?
                AppLovinAdServiceImpl.f(appLovinAdServiceImpl, appLovinAd, appLovinAdLoadListener)
            }
            20 -> {
                // Kinds 19 and 20 share the service target. Kind 20 forwards an error instead of
                // an ad.
                val appLovinAdServiceImpl2 = target as AppLovinAdServiceImpl?
                val appLovinError = firstArg as AppLovinError?
                val appLovinAdLoadListener = secondArg as AppLovinAdLoadListener?
                AppLovinAdServiceImpl.b(appLovinAdServiceImpl2, appLovinError, appLovinAdLoadListener)
            }
            21 -> {
                // The callback type is nested in the same class as the target.
                val adManager = target as com.applovin.impl.sdk.d_2?
                val ad = firstArg as com.applovin.impl.sdk.ad.b_2?
                val callback = secondArg as com.applovin.impl.sdk.d_2.b_2?
                com.applovin.impl.sdk.d_2.a(adManager, ad, callback)
            }
            22 -> {
                // Kinds 18 and 22 both end with a nullable AppLovinPostbackListener but use
                // different target and request types.
                val dispatcher = target as com.applovin.impl.sdk.network.b_2?
                val request = firstArg as com.applovin.impl.sdk.network.d_2?
                val appLovinPostbackListener = secondArg as AppLovinPostbackListener?
                com.applovin.impl.sdk.network.b_2.e(dispatcher, request, appLovinPostbackListener)
            }
            23 -> {
                val scheduler = target as com.applovin.impl.sdk.o_2?
                val delay = firstArg as Long?
                val payload = secondArg
                // payload is forwarded without a cast, so any type reaches the call. A boxed delay
                // of null is also passed through.
                com.applovin.impl.sdk.o_2.a(scheduler, delay, payload)
            }
            24 -> {
                // The bitmap and the image view may each be null when forwarded.
                val sdk = target as com.applovin.impl.sdk.l_2?
                val bitmap = firstArg as Bitmap?
                val imageView = secondArg as ImageView?
                ImageViewUtils.e(sdk, bitmap, imageView)
            }
            25 -> {
                // Both the WebView and the task are nullable and are passed in field order.
                val webView = target as WebView?
                val value = firstArg as String?
                val task = secondArg as x4_2?
                t8_2.d(webView, value, task)
            }
            26 -> {
                // The callback's type is nested inside a class other than the target's.
                val processor = target as u5_2?
                val request = firstArg as i5_2?
                val callback = secondArg as h5_2.a_2?
                u5_2.e(processor, request, callback)
            }
            27 -> {
                // The listener comes from target, with the string and the ad after it.
                val maxAdReviewListener = target as MaxAdReviewListener?
                val value = firstArg as String?
                val maxAd = secondArg as MaxAd?
                com.applovin.impl.x2_2.I(maxAdReviewListener, value, maxAd)
            }
            28 -> {
                // The executor from firstArg is forwarded as is; this branch does not choose a
                // thread itself.
                val task = target as x4_2?
                val executor = firstArg as Executor?
                val callback = secondArg as x4_2.b_2?
                x4_2.e(task, executor, callback)
            }
            else -> {
                // Every kind not matched above lands here, including negative values and any
                // number above 28.
                val logHandler = target as y1_2?
                val event = firstArg as com.applovin.impl.b_2?
                val engine = secondArg as x4_2?
                y1_2.a(logHandler, event, engine)
            }
        }
    }
}
