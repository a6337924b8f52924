package com.google.android.material.navigation

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.v_2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.m0_2
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ar.ArLayout
import com.brilabex.garvivo.android.utils.AdIdHolder
import com.brilabex.garvivo.android.utils.MemberEvent
import com.brilabex.garvivo.android.utils.EventListener2
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties

import transport.CharacteristicsKeys
import transport.TransportUpdater

import model.WorkSpecQueries

import adapter.LongClickAdapter

import tracking.TrackingTimeoutRunnable

import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedList

import coroutine.Cancellable
import coroutine.CancellableJob

import runtime.WorkRuntime

import logging.AppLog

import app.tasks.TypedRunnable

import devlog.LogWriter

import concurrency.CoroutineLauncher

import ui.DelayedUpdate
import prefs.PreferenceQueue
import availability.PlayServices
import availability.PlayServicesChecker
import futures.CancelledState
import workers.WorkerTags
import constraints.ConstraintChecker
import constraints.ConstraintListener
import executor.WorkTaskRunner

/**
 * Runs one of several deferred actions on [b], the action being chosen by [a].
 */
class l_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Runnable {
    /**
     * The value of a picks the branch, and b must be of the type that branch casts to, or the cast
     * throws ClassCastException. Every value outside 0 to 28, including the 29 used below, goes to
     * the last branch.
     */
    override fun run() {
        when (a) {
            0 -> (b as DelayedUpdate).perform(true)
            1 -> (b as com.google.android.material.textfield.c_2).s(true)
            2 -> {
                val layout = b as com.google.android.material.textfield.i
                val hasText = layout.h.isPopupShowing
                layout.s(hasText)
                layout.m = hasText
            }
            3 -> (b as TextInputLayout).d.requestLayout()
            4 -> {
                val prefs = b as PreferenceQueue
                // The queue stays locked while it is serialised, so the stored string is one
                // consistent snapshot. Each item is followed by the separator, so a trailing one
                // remains: "a", "b" with "," gives "a,b,". An empty queue stores "".
                synchronized(prefs.items as ArrayDeque<String>) {
                    val editor = (prefs.preferences as SharedPreferences).edit()
                    val builder = StringBuilder()
                    for (item in prefs.items as ArrayDeque<String>) {
                        builder.append(item).append(prefs.separator as String)
                    }
                    // commit() writes synchronously while the lock is still held.
                    editor.putString(prefs.key as String, builder.toString()).commit()
                }
            }
            5 -> {
                val received = b as m0_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: ${received.a.action} finishing.",
                )
                // trySetResult does not throw if the task has already completed.
                received.b.trySetResult(null)
            }
            6 -> {
                val stream = b as com.google.firebase.storage.x_2
                try {
                    stream.j()
                } finally {
                    // a() runs even when j() throws.
                    stream.a()
                }
            }
            7 -> com.mbridge.msdk.config.component.common.network.connect.socket.c_2.a(b as com.mbridge.msdk.config.component.common.network.connect.socket.c_2)
            8 -> (b as com.mbridge.msdk.config.component.common.network.retry.c_2).b()
            9 -> com.mbridge.msdk.config.component.info.provider.subprovider.b_2.a(b as com.mbridge.msdk.config.component.info.provider.subprovider.b_2)
            10 -> com.mbridge.msdk.config.component.status.b_2.a(b as com.mbridge.msdk.config.component.status.b_2)
            11 -> MoreOfferContainerView.b(b as MoreOfferContainerView)
            12 -> com.mbridge.msdk.config.dynamic.utils.f_2.a(b as com.mbridge.msdk.config.dynamic.utils.f_2)
            13 -> com.mbridge.msdk.config.manager.a_2.g(b as com.mbridge.msdk.config.manager.a_2)
            14 -> {
                val processor = b as com.moloco.sdk.acm.eventprocessing.q_2
                CoroutineLauncher.launch(processor.d, null, com.moloco.sdk.acm.eventprocessing.o_2(processor, null), 3)
            }
            15 -> (b as y_2).destroy()
            16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2.d(b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2)
            17 -> {
                val app = b as App
                try {
                    // Nothing is read when limited ad tracking is on. Any failure is only logged,
                    // and AdIdHolder.advertisingId keeps its previous value.
                    if (!AdvertisingIdClient.getAdvertisingIdInfo(app).isLimitAdTrackingEnabled) {
                        if (PlayServices.instance.checkAvailability(app, PlayServicesChecker.minimumVersion) == 0) {
                            // A null id is stored as an empty string.
                            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(app).id ?: ""
                            AdIdHolder.advertisingId = gaid
                            AppLog.logDebug("GAID = $gaid")
                        }
                    }
                } catch (ex: Throwable) {
                    AppLog.logError("Error getting AdvertisingId $ex")
                }
            }
            18 -> {
                val holder = b as com.google.firebase.messaging.o_2
                // Listeners are called while both the queue lock and the map lock are held.
                synchronized(holder.c as LinkedList<MemberEvent>) {
                    while ((holder.c as LinkedList<MemberEvent>).peek() != null) {
                        val event = (holder.c as LinkedList<MemberEvent>).pop()
                        synchronized(holder.d as HashMap<Any, Any>) {
                            if (!(holder.d as HashMap<Any, Any>).containsKey(event.type)) {
                                AppLog.logError("MSG No listeners for $event")
                            } else {
                                val listeners =
                                    (holder.d as HashMap<Any, Any>)[event.type] as LinkedList<*>
                                val it = listeners.listIterator()
                                while (it.hasNext()) {
                                    val ref = it.next()
                                    val listener = (ref as WeakReference<*>).get()
                                    if (listener == null) {
                                        // Drop listeners that have been garbage collected
                                        it.remove()
                                    } else {
                                        AppLog.logDebug("MSG $event -> ${(listener as EventListener2).javaClass.simpleName}")
                                        listener.onEvent(event)
                                    }
                                }
                            }
                        }
                    }
                    // The flag is cleared only after the queue has been drained, while the lock is
                    // still held.
                    holder.a = false
                }
            }
            19 -> (b as Activity).finish()
            20 -> UnityAdsImplementation.a(b as InternalLoadListener)
            21 -> SdkProperties.e(b as InitializationListener)
            22 -> {
                val chars = b as CharacteristicsKeys
                // scheduledTask is cleared before the pending request is sent. The pending request
                // is taken and nulled under the lock, so it is sent only once.
                synchronized(chars.lock) {
                    chars.scheduledTask = null
                    val pending = chars.pendingRequest
                    if (pending != null) {
                        chars.pendingRequest = null
                        chars.send(pending)
                    }
                }
            }
            23 -> (b as TransportUpdater).update()
            24 -> {
                val ar = b as ArLayout
                // Each label gets back the text saved in its tag. A tag that is not a String
                // throws ClassCastException.
                ar.leftLabel.text = ar.leftLabel.tag as String
                ar.rightLabel.text = ar.rightLabel.tag as String
            }
            25 -> (b as TrackingTimeoutRunnable).trigger()
            26 -> {
                val deps = b as com.google.android.gms.common.api.internal.y_2
                deps.c = false
                val behavior = deps.e as SideSheetBehavior
                val dragHelper = behavior.i
                // With no drag helper, or once settling has finished, x is called only when h
                // equals 2. While settling continues, e is called with b again.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (behavior.h == 2) {
                        behavior.x(deps.b)
                    }
                } else {
                    deps.e(deps.b)
                }
            }
            27 -> {
                val writer = b as LogWriter
                LogWriter.initialValue
                writer.flush()
            }
            28 -> {
                val worker = b as ConstraintTrackingWorker
                val state = worker.d.value
                // If the outer future is already cancelled, the delegate is never created or
                // started.
                if (state is CancelledState) return
                val className =
                    worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                if (className.isNullOrEmpty()) {
                    v_2.e().c(WorkerTags.TAG, "No worker to delegate to.")
                    worker.d.set(androidx.work.q_2())
                    return
                }
                worker.e = worker.getWorkerFactory().a(
                    worker.getApplicationContext(), className, worker.a
                )
                val innerWorker = worker.e
                if (innerWorker == null) {
                    v_2.e().a(WorkerTags.TAG, "No worker to delegate to.")
                    worker.d.set(androidx.work.q_2())
                    return
                }
                val workManager = WorkRuntime.getInstance(worker.getApplicationContext())
                val workSpec = (workManager.workDatabase.workSpecDao() as WorkSpecQueries)
                    .getWorkSpec(worker.getId().toString())
                // A work spec missing from the database ends the work with q_2, without starting
                // the delegate.
                if (workSpec == null) {
                    worker.d.set(androidx.work.q_2())
                    return
                }
                val tracker = ConstraintChecker(workManager.trackers)
                val job = ConstraintListener.listen(tracker, workSpec, (workManager.workTaskExecutor as WorkTaskRunner).taskDispatcher, worker)
                // Code 29 reaches the last branch, so the constraint listener job is cancelled
                // once the outer future completes, whatever the result. It is registered before
                // the constraint check, so the early returns below still cancel it.
                worker.d.addListener(l_2(job, 29), LongClickAdapter())
                // The listener is already attached before this one-time check, so constraint
                // changes after this point are still reported to the worker.
                if (!tracker.constraintsMet(workSpec)) {
                    v_2.e().a(
                        WorkerTags.TAG,
                        "Constraints not met for delegate $className. Requesting retry.",
                    )
                    // Unmet constraints give the retry result r_2, not q_2, so the work runs again
                    // later.
                    worker.d.set(androidx.work.r_2())
                    return
                }
                v_2.e().a(WorkerTags.TAG, "Constraints met for delegate $className")
                try {
                    // startWork may throw synchronously, which the catch handles. Its result is
                    // passed on by TypedRunnable on the background executor.
                    val future = innerWorker.startWork()
                    future.addListener(
                        TypedRunnable(1, worker, future),
                        worker.getBackgroundExecutor(),
                    )
                } catch (th: Throwable) {
                    val log = v_2.e()
                    val tag = WorkerTags.TAG
                    log.b(tag, "Delegated worker $className threw exception in startWork.", th)
                    // The flag c is read under lock b. If it was set while startWork was failing,
                    // the work is retried instead of ending with q_2.
                    synchronized(worker.b) {
                        if (worker.c) {
                            v_2.e().a(tag, "Constraints were unmet, Retrying.")
                            worker.d.set(androidx.work.r_2())
                        } else {
                            worker.d.set(androidx.work.q_2())
                        }
                    }
                }
            }
            else -> {
                val job: Cancellable = b as CancellableJob
                job.cancel(null)
            }
        }
    }
}
