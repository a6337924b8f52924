/*
 * Runs one of many small, unrelated tasks on two untyped arguments, picked by an integer kind, so
 * one Runnable class can be handed to executors, handlers or UI threads in place of many separate
 * classes. The constructor only stores kind, first and second. run() switches on kind, casts first
 * and second to the types that branch expects, and does the work. A kind paired with the wrong
 * argument types fails with ClassCastException only when run() executes, not at construction. Some
 * branches create further TaskRunnable instances; kind 11, for example, posts a kind 12 task to
 * the UI thread with the value it computed.
 */
package app.fragment.strict

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.media.ImageWriter
import android.util.ArrayMap
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.EditText

import com.facebook.login.widget.LoginButton
import com.google.android.exoplayer2.offline.DownloadService
import com.google.common.util.concurrent.ListenableFuture
import com.mbridge.msdk.config.component.cal.CalCpt
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.utils.ViewUtils

import analytics.AnalyticsDispatcher
import analytics.ListenerEvent
import logging.AppLog
import audio.AudioEventDispatcher
import audio.AudioOutput
import callbacks.SurfaceCloseListener
import camera.AnalysisBuilder
import camera.AnalysisUseCase
import camera.CameraIdentifier
import camera.LensSelector
import camera.PendingImage
import camera.PreviewBuilder
import camera.SurfaceOutputEvent
import camera.SurfaceRequestInfo
import camera2.CameraControlImpl
import camera2.CameraDeviceImpl
import camera2.CameraPresenceSource
import camera2.CaptureSession
import camera2.ResultCallback
import camera2.SessionBase
import camera2.SessionCallback
import camera2.SessionHandle
import camera2.SyncSession
import cameracompat.CameraAccessFailure
import cameracore.AnalysisConfig
import cameracore.CameraInfoAdapter
import cameracore.ConfigBundle
import cameracore.DeferredSurface
import cameracore.ObservableState
import cameracore.OutputConfigs
import cameracore.StateObserver
import cameracore.UseCaseState
import capture.CaptureResultListener
import concurrent.FutureCompleter
import crashguard.CrashGuard
import decoder.DecoderStats
import downloads.DownloadRequestHolder
import dualprocessing.DualInputSurfaceCallback
import dualprocessing.DualSurfaceProcessor
import executor.CameraErrors
import extractor.SeekMapping
import extractor.UnseekableMapping
import functional.ValueConsumer
import glutil.GlChecks
import instrument.ViewObserver
import layout.LayoutInfo
import logging.Logs
import player.MediaFormat
import player.PlayerComponentListener
import priority.DeliveryPriority
import processing.InputSurfaceCallback
import processing.OutputSurface
import processing.SnapshotRequest
import processing.SurfaceProcessor
import provider.ImageWriterState
import provider.LifecycleCameraBinder
import reporting.ReportUploader
import app.scan.QrCodeAnalyzer
import source.StreamingMediaPeriod
import source.StreamingMediaSource
import support.TransformationListener
import transport.TransportContextInfo
import transport.TransportRuntimeHolder
import util.ConditionLock

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Runnable whose work is chosen by [kind]; [first] and [second] are its arguments. */
public class TaskRunnable(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?
) : Runnable {

    /**
     * Builds a kind 22 task. The use case id goes into first and the camera into second, the same
     * order in which branch 22 casts them back.
     */
    public constructor(camera: CameraDeviceImpl, useCaseId: String) : this(22, useCaseId, camera)

    /**
     * Dispatches on kind, and each branch treats first and second as the pair it was built with.
     * Any kind not listed, including negative values and values above 28, falls to the
     * image-release branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val fragmentName = first as String
                val violation = second as FragmentViolation
                // Logs the violation with the fragment name and then throws it. The thread running
                // this task therefore ends with the violation as its exception, unless a caller
                // higher up catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            1 -> {
                val dispatcher = first as AudioEventDispatcher
                synchronized(second as DecoderStats) {
                }
                // Sends an event with code 1013 to the player's analytics, timed against the
                // currently playing period. The listener must be a PlayerComponentListener; any
                // other type throws ClassCastException.
                val listener = dispatcher.listener
                val analytics = (listener as PlayerComponentListener).player.analytics as AnalyticsDispatcher
                analytics.sendEvent(analytics.createEventTime(analytics.periodTracker.playingPeriod), 1013, ListenerEvent(16))
            }
            2 -> {
                val audioTrack = first as AudioTrack
                val condition = second as ConditionLock
                // Flush and release sit inside try so that the finally steps run even if either
                // call throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Opening the condition lets any thread blocked on it continue, whether the
                    // release succeeded or failed.
                    condition.open()
                    // The shared counter tracks outstanding releases under the shared lock. The
                    // task that brings it to zero shuts down the release executor and clears it,
                    // and the !! requires the executor to still be set at that point.
                    synchronized(AudioOutput.releaseLock) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            3 -> {
                val uploader = first as ReportUploader
                val countDownLatch = second as CountDownLatch
                try {
                    // Schedules an upload at the highest delivery priority, passing 1 to the
                    // scheduler, for the transport context of this uploader.
                    val handle = uploader.transportHandle
                    val priority = DeliveryPriority.HIGHEST
                    val context = (handle.context as TransportContextInfo).withPriority(priority)
                    TransportRuntimeHolder.getInstance().scheduler.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                // Each run releases exactly one count, so a latch created with a count of N needs
                // N such tasks before waiters proceed.
                countDownLatch.countDown()
            }
            4 -> CalCpt.h(first as com.mbridge.msdk.config.manager.callback.c_2, second as HashMap<String, Any>)
            5 -> {
                val holder = first as DownloadRequestHolder
                val service = second as DownloadService
                val downloads = holder.manager.downloads
                val serviceMap = DownloadService.e
            }
            6 -> {
                val processor = first as SurfaceProcessor
                val request = second as SnapshotRequest
                // Only queues the snapshot request on the processor; nothing in this branch
                // renders it.
                processor.pendingSnapshots.add(request)
            }
            7 -> {
                val processor = first as SurfaceProcessor
                val output = second as OutputSurface
                // Gets the output's surface with a kind 1 close listener over this processor and
                // output, registers it with the renderer, and records it in outputSurfaces keyed
                // by the output.
                val surface = output.getSurface(processor.executor, SurfaceCloseListener(1, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            8 -> {
                val processor = first as SurfaceProcessor
                val request = second as SurfaceRequestInfo
                // The input count rises first, before either check below can throw.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // The renderer must be initialized and this code must run on its GL thread,
                // because the SurfaceTexture is created on the renderer's texture id.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)
                val surfaceTexture = SurfaceTexture(renderer.textureId)
                val resolution: Size = request.resolution
                // The buffer size follows the requested resolution; for example, a request of 1920
                // by 1080 gives producer buffers of that size.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                // The info listener and the surface callback both run on the processor's executor.
                // Frame-available events arrive on the processor's handler, with the processor
                // itself as the listener.
                val executor = processor.executor
                request.setInfoListener(executor, TransformationListener(14, processor, request))
                request.provideSurface(surface, executor, InputSurfaceCallback(processor, request, surfaceTexture, surface))
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
            }
            9 -> {
                // The consumer is read from the AtomicReference when the task runs. The consumer
                // in place at that moment receives the event for this output, not the one present
                // when the task was built.
                val output = first as OutputSurface
                ((second as AtomicReference<*>).get() as ValueConsumer<SurfaceOutputEvent>).accept(SurfaceOutputEvent(output))
            }
            10 -> {
                val callback = first as androidx.window.layout.adapter.sidecar.a_2.c_2
                val layoutInfo = second as LayoutInfo
                callback.c.accept(layoutInfo)
            }
            11 -> {
                val appId = first as String
                val loginButton = second as LoginButton
                val settings = com.facebook.internal.b0_2.k(appId, false)
                // The looked-up value, which may be null, is handed to a kind 12 task posted to
                // the button's activity UI thread.
                loginButton.activity.runOnUiThread(TaskRunnable(12, loginButton, settings))
            }
            12 -> {
                val loginButton = first as LoginButton
                val settings = second as com.facebook.internal.y_2?
                if (!CrashGuard.isDisabled(loginButton) && settings != null) {
                    try {
                        // Acts only when the crash guard is not disabled for this button, the
                        // settings are non-null, one of their values is true, and the button is
                        // visible (0 is View.VISIBLE).
                        if (settings.c && loginButton.visibility == 0) {
                            loginButton.h(settings.b)
                        }
                    } catch (e: Throwable) {
                        // Any throwable is handed to the crash guard, keyed by this button.
                        CrashGuard.handleThrowable(loginButton, e)
                    }
                }
            }
            13 -> {
                val providerResult = first as ListenableFuture<*>
                val scanQrInviteActivity = second as ScanQrInviteActivity
                // get() blocks until the provider future completes and throws if it failed. This
                // call is outside the try below, so such a failure is not logged by it.
                val cameraBinder = providerResult.get() as LifecycleCameraBinder
                val preview = PreviewBuilder().build()
                preview.attachSurfaceProvider(scanQrInviteActivity.previewView.surfaceProvider)
                val config = AnalysisBuilder().config
                // Sets the backpressure option to 0 before the config is copied into a bundle and
                // validated.
                config.insertOption(AnalysisConfig.BACKPRESSURE_STRATEGY, 0)
                val analysisConfig = AnalysisConfig(ConfigBundle.from(config))
                OutputConfigs.validate(analysisConfig)
                val analysis = AnalysisUseCase(analysisConfig)
                // Each analyzed frame result is passed to the activity's onDataScanned.
                val analyzer = QrCodeAnalyzer(scanQrInviteActivity::onDataScanned)
                analysis.attachAnalyzer(scanQrInviteActivity.cameraExecutor, analyzer)
                val lensSelector = LensSelector.DEFAULT_BACK_CAMERA
                try {
                    // Unbinds every bound use case, then binds preview and analysis to the back
                    // camera with the activity as the lifecycle owner, and stores the result on
                    // the activity.
                    cameraBinder.registry.unbindAll()
                    val camera = cameraBinder.bind(scanQrInviteActivity, lensSelector, preview, analysis)
                    scanQrInviteActivity.cameraProvider = camera
                    val flashSwitcher = scanQrInviteActivity.flashSwitcher
                    val details = camera.getDetails()
                    // The flash switch is shown only when camera details exist and report a flash
                    // unit; null details hide it.
                    ViewUtils.setVisible(
                        flashSwitcher,
                        if (details != null) (details as CameraInfoAdapter).internalInfo.hasFlashUnit() else false
                    )
                } catch (e: Exception) {
                    // Any exception from unbinding, binding or the flash check is logged and not
                    // rethrown.
                    AppLog.error("startCamera error", e)
                }
            }
            14 -> {
                val processor = first as DualSurfaceProcessor
                val request = second as SurfaceRequestInfo
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                val primary = request.isPrimary
                val size: Size = request.resolution
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)
                // The request's primary flag picks the texture id, so each of the two inputs feeds
                // its own texture.
                val textureId = if (primary) renderer.primaryTextureId else renderer.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                request.provideSurface(surface, processor.executor, DualInputSurfaceCallback(processor, surfaceTexture, surface))
                // Both textures are stored, but only the secondary one gets a frame-available
                // listener, so frames arriving on the primary input alone do not notify the
                // processor.
                if (primary) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            15 -> {
                val processor = first as DualSurfaceProcessor
                val output = second as OutputSurface
                // Works like kind 7, but uses a kind 3 close listener and this dual processor's
                // renderer and surface map.
                val surface = output.getSurface(processor.executor, SurfaceCloseListener(3, processor, output))
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            16 -> {
                val view = first as View
                val observer = second as ViewObserver
                // Runs only while the crash guard is not disabled for the observer class, and
                // processes only EditText views; any other view is ignored.
                if (!CrashGuard.isDisabled(ViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.processView(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }
            17 -> {
                val reference = first as com.google.android.exoplayer2.drm.b_2.c_2
                val format = second as MediaFormat
                val manager = reference.`this$0`
                if (manager.o != 0 && !reference.c) {
                    val looper = manager.s!!
                    reference.b = manager.e(looper, reference.a, format, false)
                    manager.m.add(reference)
                }
            }
            18 -> {
                val period = first as StreamingMediaPeriod
                val seekMapping = second as SeekMapping
                // The incoming mapping is kept only when the period has no stream metadata.
                // Otherwise an unseekable mapping with duration -9223372036854775807 replaces it.
                period.seekMap = if (period.streamMetadata == null) seekMapping else UnseekableMapping(-9223372036854775807L)
                // The duration always comes from the incoming mapping, even when that mapping was
                // replaced above.
                period.durationUs = seekMapping.getDurationUs()
                // The period is live only when its length is unknown and the mapping's duration
                // equals -9223372036854775807. Live selects data type 7; otherwise the data type
                // is 1.
                val live = !period.isLengthKnown && seekMapping.getDurationUs() == -9223372036854775807L
                period.isLive = live
                period.dataType = if (live) 7 else 1
                (period.listener as StreamingMediaSource).onSourceInfoRefreshed(period.durationUs, seekMapping.isSeekable(), period.isLive)
                // Source info is reported first. Preparation is finished only if the period is not
                // already prepared.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            19 -> {
                val controller = first as CameraControlImpl
                val surface = second as DeferredSurface
                // Removes the surface from both the tracker's set and its map. Either removal does
                // nothing if the surface is absent.
                val tracker = controller.surfaceTracker
                (tracker.surfaces as HashSet<Any?>).remove(surface)
                (tracker.surfaceMap as ArrayMap<Any?, Any?>).remove(surface)
            }
            20 -> {
                val listener = first as CaptureResultListener
                val totalCaptureResult = second as TotalCaptureResult
                // Callbacks that return true are collected in a separate set and removed after the
                // loop, because removing from a HashSet while iterating over it throws
                // ConcurrentModificationException. If two of three pending callbacks return true,
                // one remains for the next result.
                val completed = HashSet<ResultCallback>()
                val pending = listener.pendingCallbacks as HashSet<ResultCallback>
                for (callback in pending) {
                    if (callback.onCaptureResult(totalCaptureResult)) {
                        completed.add(callback)
                    }
                }
                if (!completed.isEmpty()) {
                    pending.removeAll(completed)
                }
            }
            21 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                // Releases the surface before the texture that backs it.
                surface.release()
                surfaceTexture.release()
            }
            22 -> {
                // Reads second as the camera and first as the id, matching the order used by the
                // secondary constructor.
                val camera = second as CameraDeviceImpl
                val useCaseId = first as String
                camera.log("Use case $useCaseId INACTIVE", null)
                val useCases = camera.attachState.useCaseMap
                // An inactive use case stays in the map while still attached, and is dropped only
                // when it is neither active nor attached. An unknown id changes nothing here.
                if (useCases.containsKey(useCaseId)) {
                    val state = useCases.get(useCaseId) as UseCaseState
                    state.active = false
                    if (!state.attached) {
                        useCases.remove(useCaseId)
                    }
                }
                // The session config is updated in every case, even when the id was not found.
                camera.updateSessionConfig()
            }
            23 -> (first as StateObserver).onStateChanged(second as ObservableState)
            24 -> {
                val controller = first as CameraControlImpl
                val callback = second as SessionCallback
                (controller.callbackRegistry.callbacks as HashSet<Any?>).remove(callback)
            }
            25 -> {
                val source = first as CameraPresenceSource
                val completer = second as FutureCompleter<Any?>
                try {
                    // Each id from the camera manager becomes one identifier with null extra
                    // fields. On success the list is published with a null error and also
                    // completes the future.
                    val cameraIds = source.cameraManager.getCameraIdList()
                    val cameras = ArrayList<CameraIdentifier>(cameraIds.size)
                    for (cameraId in cameraIds) {
                        cameras.add(CameraIdentifier.create(cameraId, null, null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + cameras.joinToString())
                    source.publish(cameras, null)
                    completer.set(cameras)
                } catch (e: CameraAccessFailure) {
                    // On access failure, the converted error is both published with a null list
                    // and set on the completer, so observers and the waiting caller see the same
                    // error.
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    val error = CameraErrors.createFrom(e)
                    source.publish(null, error)
                    completer.setException(error)
                }
            }
            // Hands the completer to the session, which finishes closing and completes it.
            26 -> (first as CaptureSession).completeClose(second as FutureCompleter<Void?>)
            27 -> {
                val session: SessionBase = first as SyncSession
                val handle = second as SessionHandle
                val repository = session.repository
                // Under the repository lock, the session is removed from both the creating and
                // closing sets before any callback runs.
                synchronized(repository.lock) {
                    (repository.creatingSessions as LinkedHashSet<Any?>).remove(session)
                    (repository.closingSessions as LinkedHashSet<Any?>).remove(session)
                }
                session.handleClosed(handle)
                // onClosed reaches the state callback only when a capture session exists;
                // otherwise only a warning is logged. handleClosed has already run in both cases.
                if (session.captureSession != null) {
                    session.stateCallback!!.onClosed(handle)
                } else {
                    Logs.warn(
                        "SyncCaptureSessionBase",
                        "[" + session + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured."
                    )
                }
            }
            28 -> {
                val session = first as SessionBase
                val handle = second as SessionHandle
                // stateCallback must be set here, because the !! throws when it is null.
                session.stateCallback!!.onSessionFinished(handle)
            }
            else -> {
                // Fallback for every kind not listed above: releases the image, clears the writer
                // state's processing flag, then closes the image writer if one is set.
                val image = first as PendingImage
                val writerState = second as ImageWriterState
                image.release()
                (writerState.processing as AtomicBoolean).set(false)
                val imageWriter = writerState.imageWriter as ImageWriter?
                imageWriter?.close()
            }
        }
    }
}
