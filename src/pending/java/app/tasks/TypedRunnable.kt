/*
 * Runs one of 29 numbered actions, or a default player update, from a single Runnable. The
 * constructor stores an integer selector and two untyped slots, and run() casts both slots to the
 * types the chosen branch expects. A kind paired with the wrong target or argument therefore fails
 * with ClassCastException when it runs, not when it is built. The branches handle camera image and
 * bitmap delivery, surface and listener teardown, future and callback completion, job completion
 * and player state updates. Several branches hand work to an owner's executor, and kind 2 builds
 * another TypedRunnable with kind 6 for that hop.
 */
package app.tasks

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.util.LongSparseArray
import android.view.Surface
import androidx.camera.view.PreviewView
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.r_2
import app.analytics.EventCollector
import app.cache.Cache
import app.transport.CameraSurface
import app.camera.ImageHandle
import app.camera.ImageProxyHolder
import app.camera.SurfaceOutput
import app.camerainternal.CaptureListener
import app.transport.CaptureSessionHolder
import app.camerainternal.DeferrableSurface
import app.camerainternal.FlagHolder
import app.camerainternal.FutureWrapper
import app.camerainternal.LifecycleHost
import app.camerainternal.ResultCallback
import app.camerainternal.SessionCounter
import app.camerainternal.ValueHolder
import app.camerainternal.ValueSource
import app.capture.BitmapDelivery
import app.capture.Entry
import app.capture.ImageCaptureHolder
import app.capture.OwnerHolder
import app.capture.Registry
import app.concurrent.AsyncCallbackLike
import app.concurrent.CompletionCallback
import app.coroutines.ChannelHolder
import app.decoder.RequestValue
import app.imaging.TaggedDelegate
import app.ads.TaskDispatcher
import app.dispatchers.ChannelValue
import app.futures.ListenableFuture
import app.imagewriter.ImageWriterHolder
import app.insets.InsetsListener
import app.listeners.ResultListener
import app.logging.Logger
import app.media.MediaCache
import app.invites.CallbackAdapter
import app.player.EngineListener
import app.invites.ExoPlayerInstance
import app.player.ListenerEvent
import app.player.PlaybackLoop
import app.player.TimelineIds
import app.preview.ImageHolderWrapper
import app.preview.PreviewSurfaceProvider
import app.threads.Threads
import app.util.Assertions
import app.util.ManagerHolder
import app.video.EventValue
import app.video.ListenerHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.moloco.sdk.internal.publisher.r0_2
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/** Runs one of several posted actions, chosen by [kind], on [target] with [argument]. */
class TypedRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Each branch reads target and argument only as its own types; branches share nothing
        // except what their targets hold.
        when (kind) {
            0 -> {
                val session = target as RecordingSession
                val delegate = argument as Runnable
                // The finally block makes the semaphore release and onFinished run even when the
                // delegate throws, so a failing delegate cannot leave the session held.
                try {
                    delegate.run()
                } finally {
                    session.semaphore.release()
                    session.onFinished()
                }
            }
            1 -> {
                val worker = target as ConstraintTrackingWorker
                val future = argument as ListenableFuture<*>
                // The flag check and the future update both happen under the worker's lock, so the
                // flag cannot change between them; unmet constraints set the future to a new r_2
                // value instead of chaining to the given future.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(r_2())
                    } else {
                        worker.future.setFuture(future)
                    }
                }
            }
            2 -> {
                val processor = target as ImageCaptureHolder
                val proxy = argument as ImageProxyHolder
                val capture = processor.state
                Threads.checkMainThread()
                // A closed capture closes the incoming image here because nothing downstream will
                // take it.
                if (capture.isClosed) {
                    proxy.close()
                } else {
                    // The message passed with the capture future's done state describes the order
                    // this branch expects: capture first, final result second.
                    r0_2.o("onImageCaptured() must be called before onFinalResult()", capture.captureFuture.delegate.isDone())
                    capture.reset()
                    val output = capture.owner
                    // Delivery moves onto the owner's executor by wrapping the proxy in a kind 6
                    // TypedRunnable.
                    output.executor().execute(TypedRunnable(6, output, proxy))
                }
            }
            3 -> {
                val processor = target as ImageCaptureHolder
                val bitmap = argument as Bitmap
                val capture = processor.state
                Threads.checkMainThread()
                // Unlike kinds 2 and 4, a closed capture simply drops the bitmap, and an open one
                // is delivered without resetting the capture state.
                if (!capture.isClosed) {
                    val output = capture.owner
                    output.executor().execute(BitmapDelivery(output, bitmap, 1))
                }
            }
            4 -> {
                val processor = target as ImageCaptureHolder
                val image = argument as SurfaceOutput
                val capture = processor.state
                Threads.checkMainThread()
                if (!capture.isClosed) {
                    r0_2.o("onImageCaptured() must be called before onFinalResult()", capture.captureFuture.delegate.isDone())
                    capture.reset()
                    Threads.checkMainThread()
                    val output = capture.owner
                    // BitmapDelivery receives 0 here and 1 in kind 3, so one class serves both
                    // delivery paths.
                    output.executor().execute(BitmapDelivery(output, image, 0))
                }
            }
            5 -> {
                val images = target as Registry
                val image = argument as Entry
                images.entries.remove(image)
            }
            6 -> {
                val output = target as OwnerHolder
                val proxy = argument as ImageProxyHolder
                // requireNonNull throws NullPointerException if either the owner's value or the
                // proxy is null.
                Objects.requireNonNull(output.value())
                Objects.requireNonNull(proxy)
            }
            7 -> (target as ImageHolderWrapper).value = argument as ImageHandle
            8 -> {
                val consumer = target as TaggedDelegate
                val delegate = argument as CameraSurface
                (consumer.view as PreviewView).o.a(delegate)
            }
            9 -> {
                val controller = target as PreviewSurfaceProvider
                val cameraSurface = argument as CameraSurface
                val surface = controller.surface
                // The comparison is by identity: the stored surface is cleared only when it is the
                // very object passed in, so a newer surface stored in the meantime survives.
                if (surface != null && surface === cameraSurface) {
                    controller.surface = null
                    controller.streamHandle = null
                }
                // Any pending request is cancelled and dropped whether or not the surface matched.
                if (controller.pendingRequest != null) {
                    controller.pendingRequest!!.cancel()
                    controller.pendingRequest = null
                }
            }
            10 -> (target as LifecycleHost).lifecycle().owner().removeObserver(argument as androidx.lifecycle.m0_2)
            11 -> (target as CaptureSessionHolder).session().removeListener(argument as CaptureListener)
            12 -> {
                val manager = target as SessionCounter
                val sessionId = argument as LifecycleHost
                // The removal and the emptiness check run under one lock, so only one caller sees
                // the set become empty. The controller must be non-null whenever this leaves the
                // set empty, or the !! throws.
                synchronized(manager.lock) {
                    manager.sessions.remove(sessionId)
                    if (manager.sessions.isEmpty()) {
                        manager.controller!!.complete(null)
                        manager.controller = null
                        manager.pending = null
                    }
                }
            }
            13 -> {
                val callback = target as FutureWrapper
                val futureCallback = argument as ResultCallback
                try {
                    // The future's value is read inside the try. ExecutionException and
                    // InterruptedException go to onError, while any other exception, including one
                    // thrown by onSuccess, propagates.
                    futureCallback.onSuccess(callback.future.value)
                } catch (cause: ExecutionException) {
                    futureCallback.onError(cause)
                } catch (cause: InterruptedException) {
                    futureCallback.onError(cause)
                }
            }
            14 -> {
                val surface = target as DeferrableSurface
                val stackTrace = argument as String
                try {
                    // get() blocks until the surface's future finishes. After normal completion
                    // the counter is decremented, and the new count is passed to release together
                    // with the active count.
                    surface.future.get()
                    surface.release(
                        DeferrableSurface.COUNTER.decrementAndGet(), DeferrableSurface.ACTIVE.get(), "Surface terminated")
                } catch (e: Exception) {
                    // Any failure, including one from release, logs the captured stack trace
                    // string. It then throws an IllegalArgumentException that wraps the cause,
                    // built under the surface's lock so closed and useCount are read together.
                    Logger.warn("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                *arrayOf<Any?>(surface, surface.closed, surface.useCount)),
                            e)
                    }
                }
            }
            15 -> {
                val wrapper = target as ValueSource
                val adapter = argument as FlagHolder
                // Pushes the flag holder as the subject's next value.
                wrapper.subject.onNext(adapter)
            }
            16 -> {
                val wrapper = target as ValueSource
                val consumer = argument as CompletionCallback
                // A null current value is reported as an IllegalStateException instead of
                // completing with null.
                val holder = wrapper.subject.getValue() as ValueHolder?
                if (holder == null) {
                    consumer.onError(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    consumer.complete(holder.value)
                }
            }
            17 -> {
                val wrapper = target as FlagHolder
                val delegate = argument as ValueHolder
                // The value is dispatched only while the flag is set; a cleared flag drops it
                // silently.
                if (wrapper.flag.get()) {
                    wrapper.dispatcher.dispatch(delegate.value)
                }
            }
            18 -> {
                val holder = target as ManagerHolder
                (argument as ResultListener).onResult(holder.manager())
            }
            19 -> {
                val scheduler = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false as the reschedule argument of jobFinished tells the job scheduler
                // not to run this job again.
                scheduler.jobFinished(params, false)
            }
            20 -> {
                val holder = target as ListenerHolder
                val f = argument as EventValue
                val engine = (holder.listener as EngineListener).engine
                // pendingEvent is stored before listeners are notified, so any listener that reads
                // the engine sees the new event.
                engine.pendingEvent = f
                engine.listeners.notify(25, ListenerEvent(f))
            }
            21 -> {
                val holder = target as ListenerHolder
                val task = argument as RequestValue
                synchronized(task) {}
                val io = (holder.listener as EngineListener).engine.search as EventCollector
                // The collector's current config picks the implementation, which is both the
                // dispatch target and the object wrapped into the callback adapter.
                val impl = io.find(io.config.current)
                io.dispatch(impl, 1020, CallbackAdapter(impl, task, 16))
            }
            22 -> InsetsListener.apply(target as InsetsListener, argument as androidx.lifecycle.h0_2)
            23 -> {
                val controller = target as TaskDispatcher
                val onSurfaceSwapCompleted = argument as CountDownLatch
                try {
                    // countDown sits in finally so a thread waiting on the latch is released even
                    // when run throws.
                    controller.run()
                } finally {
                    onSurfaceSwapCompleted.countDown()
                }
            }
            24 -> MediaCache.attach(target as Cache, argument as LongSparseArray<*>)
            25 -> {
                val source = target as SphericalGLSurfaceView
                val binding = argument as SurfaceTexture
                val container = source.g
                val content = source.h
                // The new texture and a Surface built from it are stored before listeners are
                // told. The old pair is released only after every listener has switched, so no
                // engine is left holding a released surface.
                val newSurface = Surface(binding)
                source.g = binding
                source.h = newSurface

                // The cast assumes source.a holds EngineListener entries. Iterating a
                // CopyOnWriteArrayList walks a snapshot, so adds or removes during the loop do not
                // disturb it.
                for (listenerHolder in source.a as CopyOnWriteArrayList<EngineListener>) {
                    listenerHolder.engine.setVideoSurface(newSurface)
                }
                // The previous texture or surface is null when no earlier one was set, hence the
                // safe calls.
                container?.release()
                content?.release()
            }
            26 -> {
                val container = target as CompletionCallback
                val pendingFuture = argument as AsyncCallbackLike
                // The container is completed with null before the pending work is cancelled, so
                // the result is set first.
                container.complete(null)
                pendingFuture.cancel(true)
            }
            27 -> {
                val container = target as ChannelHolder
                val delivery = argument as ChannelValue
                container.resumeUndispatched(delivery, Unit)
            }
            28 -> (target as ImageWriterHolder).onImageReleased(argument as ImageWriter)
            else -> {
                val player = target as ExoPlayerInstance
                val updateHolder = argument as PlaybackLoop.Update
                // Each update acknowledges count pending operations, and state is published only
                // when the counter reaches zero. Example: with 2 pending, an update with count 1
                // leaves 1 and publishes nothing; a second update with count 1 reaches 0 and
                // publishes.
                player.pendingOps -= updateHolder.count
                // The first update of a batch records its value and raises pendingFlag, which
                // stays set across updates until the publish below clears it.
                if (updateHolder.isFirst) {
                    player.pendingValue = updateHolder.value
                    player.pendingFlag = true
                }
                if (updateHolder.flag2) {
                    player.lastValue = updateHolder.value2
                }
                if (player.pendingOps == 0) {
                    val timeline = updateHolder.source.timeline
                    // Going from a non-empty timeline to an empty one resets the current index to
                    // -1 and the position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.currentIndex = -1
                        player.currentPosition = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val ids = Arrays.asList(*(timeline as TimelineIds).ids)
                        // Ids are copied into playlist items by index, so the timeline must list
                        // exactly one id per playlist entry.
                        Assertions.check(ids.size == player.playlist.size)
                        for (i in ids.indices) {
                            player.playlist[i].item = ids[i]
                        }
                    }
                    // This stays at its initial value unless a reported position is computed
                    // below.
                    var firstReportedTimeMs: Long = -9223372036854775807L
                    var endPositionMs = true
                    if (player.pendingFlag) {
                        // If the update's period and requested position match the current playback
                        // info, nothing moved, so endPositionMs becomes false and no position is
                        // reported.
                        if (updateHolder.source.period == player.playbackInfo.period &&
                                updateHolder.source.requestedPositionUs == player.playbackInfo.positionUs) {
                            endPositionMs = false
                        }
                        if (endPositionMs) {
                            // For a non-ad period in a non-empty timeline, the period's window
                            // offset is added to the requested position. For example, 2000 plus an
                            // offset of 500 gives 2500. Otherwise the requested position is used
                            // unchanged.
                            if (!timeline.isEmpty() && !updateHolder.source.period.isAd()) {
                                val source = updateHolder.source
                                val id = source.period
                                val offset = source.requestedPositionUs
                                val uid = id.uid
                                val periodHolder = player.periodHolder
                                timeline.getPeriod(uid, periodHolder)
                                firstReportedTimeMs = offset + periodHolder.windowOffset
                            } else {
                                firstReportedTimeMs = updateHolder.source.requestedPositionUs
                            }
                        }
                    } else {
                        endPositionMs = false
                    }
                    // pendingFlag is cleared before notifying so the next batch starts without a
                    // pending position check.
                    player.pendingFlag = false
                    player.notifyState(
                        updateHolder.source,
                        1,
                        player.lastValue,
                        false,
                        endPositionMs,
                        player.pendingValue,
                        firstReportedTimeMs,
                        -1,
                        false
                    )
                }
            }
        }
    }
}
