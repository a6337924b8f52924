package app.ads

import app.callback.DispatchRunnable
import app.fensatix.FensaTix
import app.dispatch.InputConnectionHolder
import app.dispatch.InputTarget
import app.dispatch.KeyboardRequest
import app.dispatch2.CallbackWrapper
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import androidx.work.CoroutineWorker
import androidx.lifecycle.r0_2
import androidx.lifecycle.r_2
import app.video.RecorderSession
import app.video.SurfaceRequestHolder
import app.video.VideoRetryHelper
import app.video.VideoSetupState
import app.result.ResultCallback
import app.release.ReleasableHolder
import com.airbnb.lottie.d0_2
import com.airbnb.lottie.x_2
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.facebook.f_2
import com.facebook.g0_2
import com.facebook.appevents.g_2
import com.facebook.appevents.m_2
import com.facebook.internal.`FeatureManager$checkFeature$1`
import com.facebook.internal.h_2
import com.facebook.internal.t0_2
import com.facebook.internal.u_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import app.quirk.QuirkRegistry
import app.recorder.RecorderStreamWaiter
import app.stream.StreamCloser
import app.logging.Logger
import java.io.ByteArrayInputStream
import java.util.PriorityQueue

/**
 * Runs one of several small deferred tasks on [target], chosen by [kind].
 */
class TaskDispatcher(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as SessionHolder
                target.prepare()
                val engine = target.engine
                val 우상 = target.selectedKeys
                synchronized(engine.lock) {
                    // When selectedKeys is null, every key in engine.entries is visited. Iteration
                    // holds engine.lock for its whole length.
                    val 빈속 = (우상 ?: engine.entries.keys).iterator()
                    while (빈속.hasNext()) {
                        val drops = 빈속.next() as Key
                        // Keys that are no longer in entries are skipped, so handle never receives
                        // a stale key.
                        if (engine.entries.containsKey(drops)) {
                            engine.handle(engine.entries[drops])
                        }
                    }
                }
            }

            1 -> {
                val target = target as InputConnectionHolder
                val adapter = target.platformInput
                target.pendingRunnable = null
                val quque = target.pendingRequests
                // Queued requests are dropped while another text editor holds the focus.
                if (target.view.isFocused || target.view.rootView.findFocus()?.onCheckIsTextEditor() != true) {
                    // Requests fold in queue order, so the last one wins. For example, an ordinal
                    // 1 request followed by an ordinal 2 request leaves j false, which ignores the
                    // 2 and hides the keyboard.
                    var j: Boolean? = null
                    var k: Boolean? = null
                    val g = quque.content
                    repeat(quque.size) { index ->
                        val request = g[index] as KeyboardRequest
                        when (request.ordinal) {
                            0 -> {
                                j = true
                                k = true
                            }

                            1 -> {
                                j = false
                                k = false
                            }

                            // Show and hide requests are ignored once an ordinal 1 request has set
                            // j to false, until a later ordinal 0 request resets it.
                            2, 3 -> if (j != false) {
                                k = request == KeyboardRequest.ShowKeyboard
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    // The queue is emptied in both branches, so every request is handled at most
                    // once.
                    quque.clear()

                    // A restart for ordinal 0 runs before the keyboard is shown.
                    if (j == true) {
                        val inputTarget = adapter as InputTarget
                        (inputTarget.inputMethodManager.value as InputMethodManager).restartInput(inputTarget.view)
                    }

                    k?.run {
                        if (this) {
                            (adapter as InputTarget).keyboardController.delegate.show()
                        } else {
                            (adapter as InputTarget).keyboardController.delegate.hide()
                        }
                    }

                    // A restart for ordinal 1 runs only after the keyboard is hidden, so this
                    // order must stay as it is.
                    if (j == false) {
                        val inputTarget = adapter as InputTarget
                        (inputTarget.inputMethodManager.value as InputMethodManager).restartInput(inputTarget.view)
                    }
                } else {
                    quque.clear()
                }
            }

            2 -> {
                val target = target as r0_2
                val lifecycleRegistry = target.f
                // ON_PAUSE is dispatched only when b is zero. c records that it was sent.
                if (target.b == 0) {
                    target.c = true
                    lifecycleRegistry.g(r_2.ON_PAUSE)
                }
                // ON_STOP needs both a to be zero and a pause already sent, so it never comes
                // before ON_PAUSE.
                if (target.a == 0 && target.c) {
                    lifecycleRegistry.g(r_2.ON_STOP)
                    target.d = true
                }
            }

            3 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }

            4 -> {
                val target = target as ScrollView
                target.apply {
                    // The target is the view's bottom edge. The scroll view limits the offset to
                    // its own range.
                    smoothScrollTo(
                        0,
                        bottom
                    )
                }
            }

            5 -> {
                val target = target as RecorderStreamWaiter
                Logger.log("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms")
                // The encoder surface is deactivated only on devices where this quirk is
                // registered. On other devices the timeout is just logged.
                if (QuirkRegistry.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    VideoRetryHelper.deactivateEncoderSurface(target)
                }
            }

            6 -> {
                val target = target as CallbackWrapper
                target.apply {
                    val state: VideoSetupState = delegate as VideoSetupState
                    // A retry is scheduled only while setup is not done.
                    if (!state.done) {
                        Logger.log("Recorder", "Retry setupVideo #${state.retryCount}")
                        val request = state.request
                        val output = state.output
                        val recorder = state.recorder
                        // The retry runs on the recorder's executor once the recorder's ready
                        // future completes.
                        recorder.readyFuture().addListener(
                            DispatchRunnable(state,
                                request,
                                output,
                                1),
                            recorder.executor,
                        )
                    }
                }
            }

            7 -> {
                (target as RecorderSession).proceed()
            }

            8 -> {
                (target as SurfaceRequestHolder).completer.complete(null)
            }

            9 -> {
                val target = target as ComponentActivity.c_2
                val pairs = target.b
                // b runs at most once, because it is cleared after running and a later dispatch
                // finds null.
                if (pairs != null) {
                    pairs.run()
                    target.b = null
                }
            }

            10 -> {
                ResultCallback.deliver(target as ResultCallback)
            }

            11 -> {
                val target = target as ReleasableHolder
                val completer = target.completer
                // The completer is completed once and then dropped, so repeated runs do nothing.
                if (completer != null) {
                    completer.complete(null)
                    target.completer = null
                }
            }

            12 -> {
                StreamCloser.close(target as ByteArrayInputStream)
            }

            13 -> {
                val target = target as x_2
                target.apply {
                    val semaphore = O
                    val tracker = q
                    if (tracker != null) {
                        try {
                            // update runs only after a permit is taken from O. If the wait is
                            // interrupted, the update is skipped.
                            semaphore.acquire()
                            tracker.update(b.c())
                        } catch (ex: InterruptedException) {
                        } finally {
                            semaphore.release()
                        }
                    }
                }
            }

            14 -> {
                val instance = target as d0_2
                instance.c()
            }

            15 -> {
                AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            }

            16 -> {
                MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            }

            17 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }

            18 -> {
                com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2)
            }

            19 -> {
                com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            }

            20 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }

            21 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }

            22 -> {
                AFLogger.b(target as (Any?) -> Unit)
            }

            23 -> {
                (target as f_2).apply {
                    a()
                }
            }

            24 -> {
                val target = target as m_2
                // Once g_2 is marked as crashed, the call is skipped. Any throwable is reported
                // rather than propagated.
                if (!FensaTix.isCrashed(g_2::class.java)) {
                    try {
                        g_2.d(target)
                    } catch (e: Throwable) {
                        FensaTix.report(g_2::class.java, e)
                    }
                }
            }

            25 -> {
                u_2.g(target as u_2)
            }

            26 -> {
                (target as `FeatureManager$checkFeature$1`).onCompleted()
            }

            27 -> {
                val target = target as com.facebook.internal.d0_2
                target.apply {
                    // d is cleared under lock e before the scan starts.
                    e.lock()
                    try {
                        d = false
                    } finally {
                        e.unlock()
                    }

                    try {
                        t0_2.d.a(g0_2.CACHE, com.facebook.internal.d0_2.i, "trim started")
                        val priorityQueue = PriorityQueue<com.facebook.internal.d0_2.e_2>()
                        var totalSize = 0L
                        var fileCount = 0L
                        // A null listing leaves both totals at zero, so nothing is evicted.
                        val files = c.listFiles(h_2.b)
                        if (files != null) {
                            totalSize = 0L
                            fileCount = 0L
                            var i = 0
                            val length = files.size
                            while (i < length) {
                                val filex = files[i]
                                val wrapper: com.facebook.internal.d0_2.e_2 = com.facebook.internal.d0_2.e_2(filex)
                                priorityQueue.add(wrapper)
                                t0_2.d.a(g0_2.CACHE, com.facebook.internal.d0_2.i, "  trim considering time=" + wrapper.b + " name=" + wrapper.a.getName())
                                totalSize += filex.length()
                                ++fileCount
                                ++i
                            }
                        }
                        // Evict queued files until the cache is within 1048576 bytes and 1024 files.
                        while (true) {
                            if ((totalSize <= 1048576) && (fileCount <= 1024)) {
                                break
                            }
                            val file = priorityQueue.remove().a
                            t0_2.d.a(
                                g0_2.CACHE,
                                com.facebook.internal.d0_2.i,
                                "  trim removing ${file.getName()}"
                            )
                            // The length is read before the delete, while the file still reports
                            // its size. For example, 1100 files of 1000 bytes are trimmed by 76
                            // files, leaving 1024 files and 1,024,000 bytes.
                            totalSize -= file.length()
                            --fileCount
                            file.delete()
                        }
                    } finally {
                        // waiters on f are signalled even when trimming throws.
                        e.lock()
                        try {
                            f.signalAll()
                        } finally {
                            e.unlock()
                        }
                    }
                }
            }

            28 -> {
                val instance = target as DefaultTimeBar
                instance.d(false)
            }

            else -> {
                val instance = target as StyledPlayerControlView
                instance.n()
            }
        }
    }
}
