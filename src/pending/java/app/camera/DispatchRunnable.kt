/*
 * Bundles many unrelated deferred tasks into one Runnable type, so a single class can be posted to
 * an executor or handler and still run different work. Each instance pairs a target object with an
 * integer kind that is fixed at construction. The run method switches on that kind, casts the
 * target and performs one task. Several branches only forward to a method on the target, while
 * others make small state changes, such as completing a future at most once, clearing a stored
 * callback after running it, or trimming a directory of cache files under a lock. Kinds 0 to 28
 * have their own branches, and every other value falls through to the visibility callback.
 */
package app.camera

import androidx.activity.ComponentActivity
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.n_2
import androidx.work.CoroutineWorker
import recorder.AnalyticsEvent
import recorder.Config
import recorder.PendingRecording
import recorder.VideoSetupRetry
import com.airbnb.lottie.c0_2
import com.airbnb.lottie.v_2
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.facebook.h0_2
import com.facebook.internal.`FeatureManager$checkFeature$1`
import com.facebook.internal.d0_2
import com.facebook.internal.h_2
import com.facebook.internal.u0_2
import com.facebook.internal.u_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.sidesheet.SideSheetBehavior
import app.sidesheet.util.SideSheetDelayedAction
import app.util.AppUtils
import core.PendingAction
import dispatch.ArgsRunnable
import encoder.EncoderSession
import instrumentation.Instrumentation
import listeners.VisibilityCallback
import quirk.DeviceQuirks
import session.CompleterHolder
import streams.StreamUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.util.PriorityQueue

/**
 * Runs one of several small tasks on [target], selected by [kind].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * The cast in each branch is unchecked, so an instance whose target type does not match its
     * kind fails with ClassCastException only when run executes, not at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val log = target as AppLog
                log.flush()
                val markSlow = log.action
                val selectedKeys = log.keys

                // Removal happens while holding the action's lock. A null key set removes every
                // key in the entries map. A given set removes only those keys still present, so
                // stale keys are skipped rather than passed to removeEntry.
                synchronized(markSlow.lock) {
                    val trimmedTraceKeys = selectedKeys ?: markSlow.entries.keys
                    for (key in trimmedTraceKeys) {
                        if (markSlow.entries.containsKey(key)) {
                            markSlow.removeEntry(markSlow.entries[key])
                        }
                    }
                }
            }

            1 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.f
                // ON_STOP is dispatched only when c is already true, which this branch sets
                // together with ON_PAUSE. A stop is therefore sent here only after the pause path
                // has set c, either now or on an earlier run.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            // This and the other single-call branches hand the target to a method of its own type,
            // and what each one does is defined there.
            2 -> CoroutineWorker.a(target as CoroutineWorker)
            3 -> {
                val controller = target as EncoderSession
                // The message is logged on every timeout. handleTimeout is called only when the
                // device quirk list contains DeactivateEncoderSurfaceBeforeStopEncoderQuirk, and
                // otherwise the branch only logs.
                AppUtils.logDebug("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                if (DeviceQuirks.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    AnalyticsEvent.handleTimeout(controller)
                }
            }

            4 -> {
                val controller = target as n_2
                val encoderStateMachine = controller.c as VideoSetupRetry
                // A cancelled retry stops here. Otherwise the next setup attempt is attached as a
                // listener on the recorder's pending future, as an ArgsRunnable with kind 4, and
                // runs on the recorder's executor once that future completes.
                if (!encoderStateMachine.cancelled) {
                    AppUtils.logDebug("Recorder", "Retry setupVideo #" + encoderStateMachine.retryCount)
                    val request = encoderStateMachine.request
                    val config = encoderStateMachine.config
                    val recorder = encoderStateMachine.recorder
                    recorder.pendingFuture().addListener(ArgsRunnable(encoderStateMachine, request, config, 4), recorder.executor)
                }
            }

            5 -> (target as Config).refresh()
            6 -> (target as PendingRecording).completer.set(null)
            7 -> {
                val reportFullyDrawnExecutor = target as ComponentActivity.c_2
                // Runs the stored runnable at most once, because it is cleared after running and
                // later runs find null. If the runnable throws, the field is left set.
                val runnable = reportFullyDrawnExecutor.b
                if (runnable != null) {
                    runnable.run()
                    reportFullyDrawnExecutor.b = null
                }
            }

            8 -> PendingAction.execute(target as PendingAction)
            9 -> {
                val holder = target as CompleterHolder
                val completer = holder.completer
                // Completes the held completer with null and then drops it, so a second run finds
                // null and cannot complete it again.
                if (completer != null) {
                    completer.set(null)
                    holder.completer = null
                }
            }

            10 -> {
                val runnable = target as SideSheetDelayedAction
                // The pending flag is cleared before any check, so it ends false on both paths
                // below.
                runnable.pending = false
                val behavior = runnable.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.i
                // With no drag helper, or one that is not settling, x is called with open only
                // when h equals 2. While the helper is still settling, updateState is called with
                // the same open value instead.
                if (viewDragHelper == null || !viewDragHelper.isSettling()) {
                    if (behavior.h == 2) {
                        behavior.x(runnable.open)
                    }
                } else {
                    runnable.updateState(runnable.open)
                }
            }

            11 -> StreamUtils.close(target as ByteArrayInputStream)
            12 -> {
                val repeater = target as v_2
                val semaphore = repeater.O
                val animatable = repeater.q
                // Nothing happens when the animatable is null. An interrupted acquire returns
                // without touching progress and without releasing, since no permit was taken. A
                // successful acquire is always released in finally, even if setProgress throws.
                animatable?.let {
                    try {
                        semaphore.acquire()
                    } catch (ignored: InterruptedException) {
                        return@let
                    }
                    try {
                        it.setProgress(repeater.b.c())
                    } finally {
                        semaphore.release()
                    }
                }
            }

            13 -> {
                val repeater = target as c0_2
                repeater.c()
            }

            14 -> AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            15 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            16 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            17 -> com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2)
            18 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            19 -> MaxNativeAdView.c(target as MaxNativeAdView)
            20 -> MaxAdPlacer.c(target as MaxAdPlacer)
            21 -> AFLogger.b(target as Function1<*, *>)
            22 -> {
                val companion = target as com.facebook.f_2
                companion.a()
            }

            23 -> {
                val reason = target as com.facebook.appevents.l_2
                // The call is skipped entirely when instrumentation is disabled for f_2. Any
                // Throwable it raises goes to Instrumentation.handleThrowable instead of reaching
                // the thread running this task.
                if (!Instrumentation.isDisabled(com.facebook.appevents.f_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.d(reason)
                    } catch (instrumentationError: Throwable) {
                        Instrumentation.handleThrowable(com.facebook.appevents.f_2::class.java, instrumentationError)
                    }
                }
            }

            24 -> u_2.g(target as u_2)
            25 -> {
                val version = target as `FeatureManager$checkFeature$1`
                version.onCompleted()
            }

            26 -> {
                val trimmer = target as d0_2
                val lock = trimmer.f
                val tag = d0_2.i
                val cache = h0_2.CACHE
                val lock2 = trimmer.e
                // The flag d is cleared under lock e in its own locked block, so the file scan and
                // deletions below run without holding that lock.
                lock2.lock()
                try {
                    trimmer.d = false
                } finally {
                    lock2.unlock()
                }
                try {
                    u0_2.a_2.a(cache, tag, "trim started")
                    val newTreeSet = PriorityQueue<d0_2.e_2>()
                    // Each file accepted by the filter is wrapped and queued, and its length and
                    // the file count are added to the totals. When listFiles returns null, both
                    // totals stay zero and nothing is deleted.
                    val listFiles = trimmer.c.listFiles(h_2.b)
                    var size = 0L
                    var count = 0L
                    var lastModified: File
                    if (listFiles != null) {
                        var i = 0
                        val length = listFiles.size
                        while (i < length) {
                            lastModified = listFiles[i]
                            val cacheFile = d0_2.e_2(lastModified)
                            newTreeSet.add(cacheFile)
                            u0_2.a_2.a(cache, tag, "  trim considering time=${cacheFile.b} name=${cacheFile.a.name}")
                            size += lastModified.length()
                            count++
                            i++
                        }
                    }
                    // Evict files until the cache holds at most 1 MiB and 1024 files.
                    while (!(size <= 1048576 && count <= 1024)) {
                        lastModified = newTreeSet.remove().a
                        u0_2.a_2.a(cache, tag, "  trim removing " + lastModified.name)
                        size -= lastModified.length()
                        count--
                        lastModified.delete()
                    }
                } finally {
                    // The finally block takes lock e again and signals condition f, so waiting
                    // threads wake whether trimming finished or threw.
                    lock2.lock()
                    try {
                        lock.signalAll()
                    } finally {
                        lock2.unlock()
                    }
                }
            }

            27 -> {
                val bar = target as DefaultTimeBar
                bar.d(false)
            }

            28 -> {
                val controlView = target as StyledPlayerControlView
                controlView.n()
            }

            else -> {
                // Every kind outside 0 to 28, including negative values, lands here and reports
                // visibility as true.
                val visibilityListener = target as VisibilityCallback
                visibilityListener.onVisibilityChanged(true)
            }
        }
    }
}
