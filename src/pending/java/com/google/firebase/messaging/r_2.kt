package com.google.firebase.messaging

import app.ads2.AdGate
import android.location.Location
import android.view.View
import androidx.activity.result.ActivityResult
import arch.Mapper
import billing2.BillingManager
import app.callback.CallbackAdapter
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mbridge.msdk.config.component.log.LogCpt
import com.moloco.sdk.internal.g0_2
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n3_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.x1_2
import com.brilabex.garvivo.android.ar.ArActivity
import com.brilabex.garvivo.android.workers.DataCleanerWorker
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import completables.CompletableFromCallable
import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import defaults.Defaults
import events.MessagingEvent
import flags.LogFlag
import functions.Action
import functions.Consumer
import functions.Function
import functions.Predicate
import futures.Completer
import futures.Resolver
import id3.FramePredicate
import insets.InsetsListener
import insets.WindowInsetsCompat
import io.reactivex.schedulers.Schedulers
import logging.Logger
import observers.CallbackObserver
import reactive.Completable
import result.ActivityResultCallback
import status.Status
import tasks.TaskCallable
import transport.Transformer
import versions.LibraryVersion
import versions.UserAgentPublisher
import versions.VersionRegistrar
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Every interface method branches on `a`, so one instance serves whichever callback its kind
 * selects, and a kind only matters to the methods that test it.
 */
class r_2 : Transformer<Any, Any?>, com.google.firebase.storage.u_2<Any>, ObjectConstructor<Any>,
    com.mbridge.msdk.tracker.f_2, InsetsListener, MolocoBidTokenListener, Action,
    ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback<Any>, Function<Any, Any?>,
    Resolver<Any>, Mapper<Any, Any?>, FramePredicate, ComponentFactory<Any>, Predicate<Any>, Consumer<Any> {

    @JvmField
    val a: Int

    constructor(kind: Int) {
        this.a = kind
    }

    constructor(worker: DataCleanerWorker) {
        // This constructor fixes kind 20, which selects the Completable branch in attachCompleter.
        this.a = 20
    }

    override fun a(metrics: com.mbridge.msdk.tracker.e_2): kotlin.Boolean {
        return when (a) {
            // Kind 11 uses this metrics check, and every other kind falls through to LogCpt.h.
            11 -> com.mbridge.msdk.config.component.common.metrics.a_2.b(metrics)
            else -> LogCpt.h(metrics)
        }
    }

    override fun a(item: Any, target: com.google.firebase.storage.w_2) {
        // This target always throws ClassCastException, whatever the item.
        throw ClassCastException()
    }

    override fun accept(t: Any) {
        when (a) {
            26 -> {
                // The cast throws ClassCastException when the value is not a Boolean.
                val param = t as kotlin.Boolean
                val flag = ArActivity.flag
            }
            27 -> {
                val throwable = t as Throwable
                val flag = ZoneAllActivity.flag
                Logger.logThrowable(throwable)
            }
            28 -> {
                val param = t as kotlin.Boolean
                val flag = ZoneAllActivity.flag
            }
            else -> {
                val throwable = t as Throwable
                val logFlag = LogFlag.FL_DEBUG_LOGGER
                // A throwable with a null message logs the text "null", because string
                // concatenation does not skip null.
                Logger.logDebug("ZoneAllActivity getGroupSingle error " + throwable.message)
            }
        }
    }

    override fun apply(x: Any): Any? {
        return when (a) {
            0 -> {
                val cmdQueryParams = x as MessagingEvent
                val encoder = v_2.a
                val baos = ByteArrayOutputStream()
                try {
                    encoder.encode(cmdQueryParams, baos)
                } catch (e: IOException) {
                    // an encoding failure returns whatever was written so far
                }
                baos.toByteArray()
            }
            19 -> {
                val throwable = x as Throwable
                // Any throwable maps to Status.NONE, and the error itself is dropped.
                Status.NONE
            }
            else -> {
                val list = x as List<*>
                val value = Defaults.VALUE
                null
            }
        }
    }

    override fun attachCompleter(completer: Completer<Any>): Any? {
        return when (a) {
            20 -> {
                // TaskCallable(3) runs on the io scheduler, and both completion and error are
                // routed back to the same completer.
                val completable: Completable = CompletableFromCallable(TaskCallable(3))
                val scheduled = completable.subscribeOn(Schedulers.io())
                val onComplete = CallbackAdapter(completer, 24)
                val errorHandler = n3_2(completer, 8)
                val onError = CallbackAdapter(errorHandler, 25)
                val observer = CallbackObserver(onError, onComplete)
                scheduled.subscribe(observer)
                // The returned observer is the subscription that was attached.
                observer
            }
            else -> {
                // The update runs synchronously on the caller's thread before the completer is
                // set.
                BillingManager.connectBillingClient()
                completer.set(androidx.work.s_2())
            }
        }
    }

    override fun construct(): Any {
        return when (a) {
            // Each kind returns a new empty container, so no two calls share state.
            2 -> ArrayList<Any>()
            3 -> ConcurrentHashMap<Any, Any>()
            4 -> ConcurrentSkipListMap<Any, Any>()
            5 -> LinkedHashSet<Any>()
            6 -> TreeSet<Any>()
            7 -> ArrayDeque<Any>()
            8 -> ConstructorConstructor.c()
            9 -> LinkedHashMap<Any, Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    override fun buildGatewayLimits(eligibilityToken: ComponentContainer): Any {
        val deps = eligibilityToken.setOf(Qualified.unqualified(LibraryVersion::class.java))
        val singleton = VersionRegistrar.instance
        // lazily creates the shared registrar with double-checked locking
        val helper = singleton ?: run {
            kotlin.synchronized(VersionRegistrar::class.java) {
                // The instance is read again under the lock, so threads that raced past the first
                // null check reuse one registrar instead of each creating their own.
                val existing = VersionRegistrar.instance
                if (existing != null) existing
                else {
                    val created = VersionRegistrar(0)
                    VersionRegistrar.instance = created
                    created
                }
            }
        }
        return UserAgentPublisher(deps, helper)
    }

    // accepts only the ID3 frames "COMM" and "MLLT"
    override fun evaluate(contextType: kotlin.Int, c1: kotlin.Int, c2: kotlin.Int, c3: kotlin.Int, c4: kotlin.Int): kotlin.Boolean {
        // When contextType is 2, the fourth code is ignored and only the first three must match.
        return (c1 == 67 && c2 == 79 && c3 == 77 && (c4 == 77 || contextType == 2))
            || (c1 == 77 && c2 == 76 && c3 == 76 && (c4 == 84 || contextType == 2))
    }

    override fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (a) {
            13 -> {
                val holder = g0_2.j
                val c = insets.impl.getInsets(128)
                view.setPadding(c.left, c.top, c.right, c.bottom)
                insets
            }
            else -> {
                val holder = x1_2.o
                val c = insets.impl.getInsets(128)
                view.setPadding(c.left, c.top, c.right, c.bottom)
                insets
            }
        }
    }

    override fun onActivityResult(result: Any) {
        FullScreenWebViewDisplay.p(result as ActivityResult)
    }

    override fun onBidTokenResult(token: String?, errorType: MolocoAdError.ErrorType?) {
        MolocoSamplesKt.f(token, errorType)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Logger.logAds("Consent request failed")
        // A failed consent request still opens the ad gate, between the two log lines.
        AdGate.initAppLovinSdk()
        Logger.logAds("Consent request error: ${error.errorCode}: ${error.message}")
    }

    override fun run() {
        Logger.logPush("Sync5Response updateGroup successful")
    }

    override fun test(obj: Any): kotlin.Boolean {
        val location = obj as Location
        val flag = ArActivity.flag
        // Any Location passes. A non-Location argument throws ClassCastException.
        return true
    }
}
