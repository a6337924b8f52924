/*
 * Defers many unrelated callbacks behind one Runnable. A caller stores a target, two arguments and
 * an integer kind, and run() casts them to the types that kind expects and forwards them to a
 * single static or top-level method. Kinds 0, 1, 2 and the fallback branch go to private functions
 * in this file: one drops a finished future from a pending set, one sets up a new video encoder
 * session for a surface request, one cancels a pending surface update, and one completes a handler
 * request from a result bundle. The casts rely on each caller pairing a kind with arguments of the
 * matching types.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk

import ads.AdResultHandle

import app.transport.CameraSurface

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
import com.applovin.impl.x2_2
import com.applovin.impl.x4_2
import com.applovin.impl.y1
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1wSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient

import concurrent.ListenableFuture

import config.DataSpace
import config.EncoderConfig
import config.EncoderConfigBuilder

import core.CaptureUseCase
import core.SurfaceHost
import core.SurfaceOutput

import dispatch.ContactStore

import encoder.DefaultConfigSupplier
import encoder.EncoderResolver
import encoder.ProfileConfigSupplier

import futures.FutureCombiner
import futures.ResultFuture

import listeners.SessionConfiguredCallback

import log.Logger

import quirks.QuirkRegistry

import text.MessageJoiner

import ui.Threads

import util.MessageFormat

import video.EncoderConfigureResolver
import video.MediaSpec
import video.PendingSurfaceUpdate
import video.SessionFutureResolver
import video.VideoEncoderSession
import video.VideoRetryHelper
import video.VideoSetupState

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that forwards one queued callback, selected by [kind], to its target and arguments.
 */
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Runs exactly one branch and returns nothing, so any result or failure has to be reported by
     * the called method itself.
     */
    override fun run() {
        // Any kind outside 0 to 28, including a negative one, falls to the else branch. Its
        // non-null casts then throw unless the three values happen to fit the bundle-completion
        // types.
        when (kind) {
            // The target is cast to a non-null type in branches 0, 1, 2 and else, and arg1 is too
            // in branches 1, 2 and else, so a null there throws. Most other branches use nullable
            // casts and hand nulls on to the callee.
            0 -> runListener1(target as MarkerClickAdapter, arg1 as DragListenerAdapter?, arg2 as ListenableFuture<*>?)
            1 -> runListener2(target as VideoSetupState, arg1 as CameraSurface, arg2 as SurfaceOutput?)
            2 -> runListener3(target as AtomicBoolean, arg1 as CaptureUseCase, arg2 as PendingSurfaceUpdate?)
            3 -> a1_2.b(target as a1_2?, arg1 as w0_2?, arg2 as Activity?)
            4 -> com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2?, arg1 as String?, arg2 as String?)
            5 -> g1_2.b(target as g1_2?, arg1 as h1_2?, arg2 as AdResultHandle?)
            6 -> g1_2.a(target as g1_2?, arg1 as List<*>?, arg2 as AdResultHandle?)
            7 -> i2_2.b(target as i2_2?, arg1 as h2_2?, arg2 as List<*>?)
            8 -> k4_2.f(target as k4_2?, arg1 as View?, arg2 as List<*>?)
            9 -> k4_2.a(target as k4_2?, arg1 as String?, arg2 as Runnable?)
            10 -> MaxAdViewImpl.l(
                target as MaxAdViewImpl?,
                arg1 as com.applovin.impl.mediation.ads.a_2.a_3?,
                arg2 as com.applovin.impl.i?
            )
            11 -> MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2?, arg1 as g3_2?, arg2 as MaxAd?)
            12 -> MaxFullscreenAdImpl.b_2.a(target as MaxFullscreenAdImpl.b_2?, arg1 as String?, arg2 as MaxError?)
            13 -> q7_2.b(
                target as com.applovin.impl.sdk.l_2?,
                arg1 as String?,
                arg2 as com.applovin.impl.sdk.ad.b_2?
            )
            14 -> r8_2.e(target as r8_2?, arg1 as com.applovin.impl.sdk.network.e_2?, arg2 as AppLovinPostbackListener?)
            // Unlike its neighbours, this callee takes the ad from arg2 before the listener from
            // arg1, so the two arguments swap places on the way through.
            15 -> {
                val service = target as AppLovinAdServiceImpl?
                val listener = arg1 as AppLovinAdLoadListener?
                AppLovinAdServiceImpl.f(service, arg2 as AppLovinAd?, listener)
            }
            16 -> AppLovinAdServiceImpl.b(target as AppLovinAdServiceImpl?, arg1 as AppLovinError?, arg2 as AppLovinAdLoadListener?)
            17 -> com.applovin.impl.sdk.d_2.a(
                target as com.applovin.impl.sdk.d_2?,
                arg1 as com.applovin.impl.sdk.ad.b_2?,
                arg2 as com.applovin.impl.sdk.d_2.b_2?
            )
            18 -> com.applovin.impl.sdk.network.b_2.e(
                target as com.applovin.impl.sdk.network.b_2?,
                arg1 as com.applovin.impl.sdk.network.d_2?,
                arg2 as AppLovinPostbackListener?
            )
            // The second argument is passed on uncast, and a null first argument gives a null
            // Long.
            19 -> com.applovin.impl.sdk.o_2.a(target as com.applovin.impl.sdk.o_2?, arg1 as Long?, arg2)
            20 -> ImageViewUtils.e(target as com.applovin.impl.sdk.l_2?, arg1 as Bitmap?, arg2 as ImageView?)
            21 -> t8_2.d(target as WebView?, arg1 as String?, arg2 as x4_2?)
            22 -> u5_2.e(target as u5_2?, arg1 as i5_2?, arg2 as h5_2.a_2?)
            23 -> x2_2.I(target as MaxAdReviewListener?, arg1 as String?, arg2 as MaxAd?)
            24 -> x4_2.e(target as x4_2?, arg1 as Executor?, arg2 as x4_2.b_2?)
            25 -> y1.a(target as y1?, arg1 as com.applovin.impl.b_2?, arg2 as x4_2?)
            26 -> AFa1tSDK.g(target as AFa1tSDK?, arg1 as Context?, arg2 as Intent?)
            27 -> AFd1wSDK.a(target as AFd1wSDK?, arg1 as Throwable?, arg2 as String?)
            28 -> AFj1rSDK.e(target as AFj1rSDK?, arg1 as AFi1aSDK?, arg2 as Runnable?)
            else -> run_(target as CustomTabLoginMethodHandler, arg1 as LoginClient.Request, arg2 as Bundle)
        }
    }
}

/**
 * Logs the listener and the target, then forgets the future so the target no longer tracks it as
 * pending.
 */
private fun runListener1(target: MarkerClickAdapter, arg1: DragListenerAdapter?, arg2: ListenableFuture<*>?) {
    Log.d("RequestMonitor", "RequestListener " + arg1 + " done " + target)
    // Removal is by equality on the stored future, so a future that was never added leaves the set
    // unchanged.
    target.pendingFutures.remove(arg2)
}

/**
 * Either installs a new encoder session configured for this surface request, or logs a warning and
 * leaves the current session alone.
 */
private fun runListener2(target: VideoSetupState, arg1: CameraSurface, arg2: SurfaceOutput?) {
    // A request that is already serviced skips session setup entirely and ends in the warning
    // below.
    if (!arg1.isServiced()) {
        val videoEncoderInfo = target.recorder.videoEncoderSession
        // The session state is compared by ordinal. Any ordinal outside 0 to 4 throws rather than
        // being ignored.
        val state = MessageFormat.ordinalOf(videoEncoderInfo.state)

        // In states 1 and 3 a session that already serves this request is kept.
        val keepCurrentSession =
            when (state) {
                0, 2, 4 -> false
                // For example, at ordinal 3 with the same request object already stored, the
                // session is kept and only the warning runs. At ordinal 1 with a different
                // request, a new session is built. Identity comparison is used, so an equal but
                // distinct request still counts as different.
                1, 3 -> videoEncoderInfo.surfaceRequest === arg1
                else ->
                    throw IllegalStateException(
                        "State " + MessageJoiner.nameOf(videoEncoderInfo.state) + " is not handled"
                    )
            }

        // Only this path returns early; all other paths end in the warning.
        if (!keepCurrentSession) {
            val recorder = target.recorder
            val newEncoderSession =
                VideoEncoderSession(recorder.encoderFactory, recorder.executor, recorder.callbackExecutor)
            // The media spec source is unwrapped synchronously and cast, so the source must
            // already hold a MediaSpec here.
            val streamInfo = VideoRetryHelper.unwrap(target.recorder.mediaSpecSource) as MediaSpec
            val dynamicRange = arg1.dynamicRange
            val resolvedEncoder = EncoderResolver.resolve(streamInfo, dynamicRange, target.recorder.videoCapabilities)
            val videoSpec = streamInfo.videoSpec
            val encoderInputSize = arg1.resolution
            val refreshRate = arg1.frameRateRange
            val bestVideoProfile = resolvedEncoder.videoProfile
            val encoderConfig2: EncoderConfig
            // A resolved video profile selects the profile-based config supplier. Without one, the
            // default supplier builds the config from the same inputs minus the profile.
            if (bestVideoProfile != null) {
                encoderConfig2 =
                    ProfileConfigSupplier(
                        resolvedEncoder.encoderInfo,
                        arg2,
                        videoSpec,
                        encoderInputSize,
                        bestVideoProfile,
                        dynamicRange,
                        refreshRate,
                    ).get() as EncoderConfig
            } else {
                encoderConfig2 =
                    DefaultConfigSupplier(
                        resolvedEncoder.encoderInfo,
                        arg2,
                        videoSpec,
                        encoderInputSize,
                        dynamicRange,
                        refreshRate,
                    ).get() as EncoderConfig
            }

            var updateResolvedEncoder = encoderConfig2
            val disableOptimization = target.recorder.dataSpaceQuirkEnabled
            // The data space is rewritten only when all three hold: the config leaves it
            // unspecified, the recorder flag is on, and the registry holds the quirk. Otherwise
            // the supplier's config is used unchanged.
            if (encoderConfig2.dataSpace === DataSpace.UNSPECIFIED) {
                val quirk =
                    QuirkRegistry.instance.get(MediaCodecDefaultDataSpaceQuirk::class.java) as MediaCodecDefaultDataSpaceQuirk?
                if (disableOptimization && quirk != null) {
                    val inputType = DataSpace.STANDARD
                    val builder = EncoderConfigBuilder()
                    builder.mimeType = encoderConfig2.mimeType
                    builder.profile = encoderConfig2.profile
                    builder.inputTimebase = encoderConfig2.inputTimebase
                    builder.resolution = encoderConfig2.resolution
                    builder.colorFormat = encoderConfig2.colorFormat
                    // This copies the unspecified value, which the assignment after bitrate then
                    // replaces, so the built config differs from the original only in its data
                    // space.
                    builder.dataSpace = encoderConfig2.dataSpace
                    builder.frameRate = encoderConfig2.frameRate
                    builder.captureFrameRate = encoderConfig2.captureFrameRate
                    builder.iFrameInterval = encoderConfig2.iFrameInterval
                    builder.bitrate = encoderConfig2.bitrate
                    builder.dataSpace = inputType
                    updateResolvedEncoder = builder.build()
                }
            }

            // The freshly built session must be at ordinal 0. Any other state yields an already
            // failed future carrying the IllegalStateException instead of throwing it here.
            val voidFuture =
                if (MessageFormat.ordinalOf(newEncoderSession.state) != 0) {
                    val message =
                        "configure() shouldn't be called in " + MessageJoiner.nameOf(newEncoderSession.state)
                    ResultFuture(IllegalStateException(message), 1)
                } else {
                    // The session is moved to state 1 and given the request before any of its
                    // futures are created from it.
                    newEncoderSession.state = 1
                    newEncoderSession.surfaceRequest = arg1
                    Logger.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newEncoderSession)
                    newEncoderSession.releaseFuture =
                        com.facebook.applinks.b_2.y(SessionFutureResolver(newEncoderSession, 0))
                    newEncoderSession.readyFuture =
                        com.facebook.applinks.b_2.y(SessionFutureResolver(newEncoderSession, 1))
                    val configureFuture =
                        com.facebook.applinks.b_2.y(EncoderConfigureResolver(newEncoderSession, arg1, updateResolvedEncoder))
                    // The callback is attached to the configure future itself and runs on the
                    // session's executor, while the caller receives the wrapped future.
                    FutureCombiner.addCallback(configureFuture, ContactStore(newEncoderSession, 13), newEncoderSession.executor)
                    FutureCombiner.wrap(configureFuture)
                }

            val owner = target.recorder
            // The new session replaces the recorder's current one before configuration finishes,
            // even when voidFuture has already failed.
            owner.videoEncoderSession = newEncoderSession
            // The completion callback runs on the recorder's executor and receives both the target
            // and the new session.
            FutureCombiner.addCallback(
                voidFuture,
                SessionConfiguredCallback(target, false, newEncoderSession, 9),
                owner.executor
            )
            // Returning here skips the warning, which is meant only for requests that were not
            // acted on.
            return
        }
    }

    // Reached when the request was already serviced or when the current session was kept for the
    // same request.
    Logger.warn(
        "Recorder",
        "Ignore the SurfaceRequest "
            + arg1
            + " isServiced: "
            + arg1.isServiced()
            + " VideoEncoderSession: "
            + target.recorder.videoEncoderSession
            + " has been configured with a persistent in-progress recording."
    )
}

/**
 * Cancels one pending surface update by flagging it and removing it from the owner's list and the
 * host's list.
 */
private fun runListener3(target: AtomicBoolean, arg1: SurfaceHost, arg2: PendingSurfaceUpdate?) {
    // The main-thread check and its message are handed over before any state changes, so the flag
    // and the lists are touched only after that call returns.
    com.moloco.sdk.internal.publisher.r0_2.o(
        "Surface update cancellation should only occur on main thread.",
        Threads.isOnMainThread()
    )

    // Mark the update as cancelled and drop it from both pending lists.
    target.set(true)
    arg1.owner.surfaceUpdates.remove(arg2)
    arg1.pendingUpdates.remove(arg2)
}

/** Completes the custom tab login with the returned values, or reports the failure. */
private fun run_(target: CustomTabLoginMethodHandler, arg1: LoginClient.Request, arg2: Bundle) {
    val request = arg1
    val extras = arg2
    val customTabLoader = CustomTabLoginMethodHandler.j
    try {
        // This call runs first. If it throws the caught exception type, the extras are never
        // passed on as a success.
        target.i(extras, request)
        // Reached only when the call above returns normally, so success is reported with the
        // extras and a null error.
        target.v(request, extras, null)
    } catch (ex: com.facebook.r_2) {
        // On failure the extras are dropped and the exception is reported instead. Exceptions of
        // other types are not caught here and leave run().
        target.v(request, null, ex)
    }
}
