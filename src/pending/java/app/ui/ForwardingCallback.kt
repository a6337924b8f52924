package app.ui

import android.os.SystemClock
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.room.y_2
import b4.CompletionAction
import app.background.JoinState
import bv.Deferred
import app.util.CameraLog
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.invites.invite.JoinGroupActivity
import com.brilabex.garvivo.android.invites.qr.ScanQrCallback
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import d0.ZoomInfo
import dg.TabItem
import ef.StringJoiner
import app.functional.ValueConsumer
import app.functional.ValueFunction
import app.tasks2.TaskCallback
import g1.TaskRunnable
import gg.Logger
import app.ui.compose2.SwitchLambda
import j1.TextureViewImpl
import j5.Completer
import j5.Resolver
import java.util.concurrent.CountDownLatch
import k0.CameraRepository
import k0.ImageFetcher
import gesture.GestureListener
import gesture.TouchTracker
import kotlin.math.max
import kotlin.math.min
import l6.InsetsWrapper
import l6.OnApplyWindowInsetsListener
import app.ui2.GroupItem
import app.ui2.TabViewHolder1
import app.util3.ExecutorHolder
import tf.InviteItem

// Dispatches each callback to [target]; [kind] selects what the target is.
class ForwardingCallback(val target:Any, val kind:Int) :
    ValueConsumer,
    androidx.compose.ui.platform.i,
    m6.ViewAction,
    Continuation<Any?, Any?>,
    ValueFunction,
    GestureListener,
    Resolver,
    OnApplyWindowInsetsListener,
    lj.Callback,
    gg.Listener
{
    override fun accept(value: Any?) {
        // The target's type must match kind, or the cast throws ClassCastException; unlisted kinds
        // go to SwitchLambda.
        when (kind) {
            1 -> (target as d_2).invoke(value)
            2 -> (target as y_2).invoke(value)
            3 -> (target as y_2).invoke(value)
            4 -> (target as d_2).invoke(value)
            5 -> (target as TaskCallback).invoke(value)
            6, 7, 8 -> (target as y_2).invoke(value)
            9 -> (target as d_2).invoke(value)
            17, 18, 19 -> (target as y_2).invoke(value)
            20 -> (target as ScanQrCallback).invoke(value)
            21 -> (target as SwitchLambda).invoke(value)
            else -> (target as SwitchLambda).invoke(value)
        }
    }

    // Ignores its input and always returns the target.
    override fun apply(value: Any?): Any? {
        return target
    }

    override fun onPinchZoom(e: TouchTracker.TouchEvent) {
        val previewView = target as PreviewView
        if (e is TouchTracker.TouchEvent.Zoom) {
            val controller = previewView.h
            if (controller != null) {
                val scale = e.scale
                if (!controller.hasAttachedUseCases()) {
                    CameraLog.warn("CameraController", "Use cases not attached to camera.")
                } else if (!controller.pinchToZoomEnabled) {
                    CameraLog.debug("CameraController", "Pinch to zoom disabled.")
                } else {
                    CameraLog.debug("CameraController", "Pinch to zoom with scale: $scale")
                    // Zoom state is read and set only on the main thread.
                    CameraLog.checkMainThread()
                    val zoom = controller.zoomState.getValue() as ZoomInfo?
                    if (zoom != null) {
                        // Doubles the pinch delta, clamped to the supported zoom range.
                        controller.setZoomRatio(
                            min(
                                max(
                                    zoom.currentRatio() * (if (scale > 1.0f) StringJoiner.scale(scale, 1.0f, 2.0f, 1.0f) else 1.0f - (1.0f - scale) * 2.0f),
                                    zoom.minRatio()
                                ),
                                zoom.maxRatio()
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val activity = target as ScanQrInviteActivity
        val systemInsets = insets.impl.getInsets(519)
        activity.findViewById<View>(R.id.close).setPadding(0, systemInsets.top, 0, 0)
        val top = systemInsets.top
        activity.findViewById<View>(R.id.flash).setPadding(0, top, 0, 0)
        val topBar = activity.topBar
        if (topBar != null) {
            // Only the top padding changes; the other sides keep their current values.
            topBar.setPadding(topBar.paddingLeft, top, activity.topBar?.paddingRight ?: 0, activity.topBar?.paddingBottom ?: 0)
        }
        val myCode = activity.findViewById<View>(R.id.my_code)
        val params = myCode.layoutParams as ViewGroup.MarginLayoutParams
        // Keeps my_code 32dp above the system inset, so at density 2.75 that is 88 px plus the
        // inset.
        params.bottomMargin = systemInsets.bottom + (32 * activity.resources.displayMetrics.density).toInt()
        myCode.layoutParams = params
        return insets
    }

    override fun run() {
        val activity = target as JoinGroupActivity
        // Join state is reset before the activity closes.
        JoinState.reset()
        activity.finish()
    }

    override fun onViewInteraction(view: View) : Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun invoke(value: Any?) {
        // Any kind other than 27 or 28 treats the target as an InviteItem.
        when (kind) {
            27 -> {
                val item = target as GroupItem
                (value as TabViewHolder1).bindGroup(item)
            }
            28 -> {
                val item = target as TabItem
                (value as TabViewHolder1).bindTab(item)
            }
            else -> {
                val item = target as InviteItem
                (value as TabViewHolder1).bindInvite(item)
            }
        }
    }

    override fun onDisplayRefreshRateChanged(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // At 60 Hz the period is 16,666,666 ns and the offset (80% of it) is 13,333,332 ns.
            helper.refreshPeriodNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.refreshPeriodNs * 80L / 100L
            return
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // Without a display both values fall back to the same fixed negative value.
        helper.refreshPeriodNs = -9223372036854775807L
        helper.vsyncOffsetNs = -9223372036854775807L
    }

    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        // The continuation only counts down the latch and yields null.
        return null
    }

    override fun attachCompleter(completer: Completer<Any?>): Any? {
        when (kind) {
            15 -> {
                (target as TextureViewImpl).frameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            16 -> {
                val deferred = target as Deferred<*>
                // The completer is settled from the deferred's completion handler, not here.
                deferred.invokeOnCompletion(CompletionAction(11, completer, deferred))
                return "Deferred.asListenableFuture"
            }
            22 -> {
                val repository = target as CameraRepository
                // The completer is stored under the repository lock so it cannot race with other
                // code holding that lock.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            else -> {
                val fetcher = target as ImageFetcher
                // The fetch runs on the shared executor, and TaskRunnable is given the completer.
                ExecutorHolder.get().execute(TaskRunnable(21, fetcher, completer))
                // The label includes the uptime at attach time, so repeated fetches get different
                // labels.
                return "$fetcher [fetch@${SystemClock.uptimeMillis()}]"
            }
        }
    }
}
