package app.tasks3

import actions.RunnableAction
import adapters.ErrorSink
import adapters.FutureAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Trace
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.room.NonNullQueryCoroutine
import androidx.room.g1_2
import androidx.room.h1_2
import autologging.AppEventActivator
import callbacks.CompleterConsumer
import camera.CameraDetails
import camera.ColorRange
import camera.FocusAction
import camera.PreviewSurfaceRequest
import camera.TransformationDetails
import camera.TransformationListener
import camera2.FocusController
import camera2.ScreenFlashStep
import camera2.SessionController
import camera2.SyncSessionBase
import cameraimpl.CaptureSettings
import cameraimpl.ImmediateManagedSurface
import cameraimpl.InternalCameraDetails
import cameraimpl.ManagedSurface
import cameraimpl.StateConsumer
import cameraview.CaptureResultCallback
import cameraview.TextureSurfaceView
import cameraview.ViewController
import capture.CapturePipelineImpl
import capture.CaptureRequestHandler
import com.facebook.FacebookSdk
import com.facebook.q0_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseCommonRegistrar
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.login.LoginFragmentRegister
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.LogConfig
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import completers.CompletableResult
import completers.CompleterResolver
import completers.ResultCompleter
import components.InstanceContainer
import components.InstanceFactory
import components.Registration
import core.ContextFolding
import core.DispatcherHolder
import core.PendingInvite
import kotlinx.coroutines.CoroutineStart
import disposables.DisposableBag
import dualprocessing.DualSurfaceProcessorImpl
import executors.ExecutorProvider
import extractors.ContextValueExtractor
import futureutils.AsyncTransform
import futureutils.FailedFuture
import futureutils.FutureFactory
import gl.GlChecks
import gl.TextureFormat
import graphicsinsets.EdgeInsets
import app.locking.TaggedHolder
import insetscompat.InsetsListener
import insetscompat.InsetsSnapshot
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.disposables.CancellableDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import libraryinfo.VersionEntry
import logging.CameraLogger
import logs.AppLog
import logs.LogChannel
import media.RequestPayload
import media.TrackFormat
import pairs.ValuePair
import pending.PendingValueHolder
import pipeline.PipelineRef
import playback.MetricsListener
import playback.PendingFormat
import playback.PlaybackEventTime
import playback.PlaybackListener
import playback.RequestContext
import playback.ResultCallback
import playtasks.ListenerEvent
import playtasks.RemoteRequest
import playtasks.TaskCompletion
import prefs.PrefsWriter
import processing.GlRendererImpl
import processing.ImagePipelineState
import processing.ProcessingTask
import processing.SurfaceProcessorImpl
import profile.DisplayNames
import profile.InviteProfile
import push.TokenManager
import scheduling.SharedDispatcher
import sdktasks.DeferredTask
import sharing.InviteSender
import shield.CrashGuard
import sources.ErrorConsumer
import sources.LoadData
import sources.PeriodId
import state.GroupStore
import state.MemberStore
import timing.TimeoutTask
import tracking.EventTracker
import tracking.TrackedEvent
import tracking.TrackerRegistry
import treelog.LogTree
import zonecallbacks.GroupLoadedCallback

/**
 * Runs one of several small tasks; [kind] selects the task and [first] and [second] hold its inputs.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : CompletableOnSubscribe, SingleOnSubscribe<Any?>, MaybeOnSubscribe<Any?>, StateConsumer, CompleterResolver, InsetsListener,
    InstanceFactory, RunnableAction, RemoteRequest, ListenerEvent, TransformationListener, AsyncTransform,
    DeferredTask {

    /**
     * Secondary constructor for kind 5. The controller argument is not stored; only the camera and
     * the callback list become first and second, which attachCompleter's kind 5 branch casts back
     * to CameraDetails and ArrayList.
     */
    constructor(controller: ViewController, camera: CameraDetails, callbacks: ArrayList<*>) :
        this(5, camera, callbacks)

    /**
     * Builds a kind 16 instance for attachCompleter, which casts first back to
     * SurfaceProcessorImpl and second to ColorRange. Each branch's casts hold only when kind and
     * the two stored objects match like this.
     */
    constructor(processor: SurfaceProcessorImpl, dynamicRange: ColorRange) : this(16, processor, dynamicRange) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * Kind 18 counterpart of the constructor above, pairing a DualSurfaceProcessorImpl with the
     * dynamic range that attachCompleter's kind 18 branch reads back.
     */
    constructor(processor: DualSurfaceProcessorImpl, dynamicRange: ColorRange) : this(18, processor, dynamicRange) {
        val map: Map<*, *> = Collections.EMPTY_MAP
    }

    /**
     * The incoming state is ignored, and the stored TaggedHolder is forwarded to the stored
     * consumer. The downstream consumer therefore receives the same holder on every call of this
     * instance, whatever state arrives.
     */
    override fun onState(state: Any) {
        val holder = first as TaggedHolder
        val consumer = second as StateConsumer
        consumer.onState(holder)
    }

    /**
     * Future-chain step chosen by kind: 19 tears down a session, 21 starts a timeout, 23 checks
     * resolved surfaces, and every other kind takes a picture. The checked failure cases come back
     * as FailedFuture values rather than thrown exceptions, so they travel down the chain.
     */
    override fun apply(o: Any?): ListenableFuture<Any?> {
        when (kind) {
            19 -> {
                val session = first as SessionController
                val surface: ManagedSurface = second as ImmediateManagedSurface
                // The session and the surface are both closed before release is requested. The
                // chain then continues with whatever future release() returns.
                session.close()
                surface.close()
                return session.release()
            }
            21 -> {
                val flashStep = first as ScreenFlashStep
                val result = second as CompletableResult
                // Three seconds, which is 3000 ms, passed with the flash step's scheduler as the
                // timeout length.
                val timeOutDuration = TimeUnit.SECONDS.toMillis(3L)
                val scheduler: ScheduledExecutorService = flashStep.scheduler
                // The TimeoutTask is the resolver behind the returned future, so the future
                // completes through it.
                return FutureAdapter.fromResolver(TimeoutTask(result, scheduler, timeOutDuration, 4))
            }
            23 -> {
                val session = first as SyncSessionBase
                val surfaces = second as ArrayList<*>
                // Positions in o must line up with surfaces, because the index of a null entry is
                // used below to pick the ManagedSurface that gets blamed.
                val list = o as List<*>
                CameraLogger.debug("SyncCaptureSessionBase", "[$session] getSurface done with results: $list")
                // An empty result can't open a session, so it becomes a failed future with
                // IllegalArgumentException.
                if (list.isEmpty()) {
                    val exception =
                        IllegalArgumentException("Unable to open capture session without surfaces")
                    return FailedFuture(exception, 1)
                }
                // A null entry is reported as a closed surface, and only the first null counts.
                // For example, results [s0, null, null] name surfaces[1] in the exception.
                if (list.contains(null)) {
                    val surfaceClosedException = ManagedSurface.ClosedSurfaceException(
                        "Surface closed",
                        surfaces[list.indexOf(null)] as ManagedSurface
                    )
                    return FailedFuture(surfaceClosedException, 1)
                }
                // Only a non-empty list without nulls reaches this point, and it passes through
                // unchanged.
                return FutureFactory.immediate(list)
            }
            else -> {
                val handler = first as CaptureRequestHandler
                val configs = second as List<*>
                val pipelineRef: PipelineRef = handler.pipelineRef
                // Options that are missing fall back to their defaults.
                val qualityOptions = (configs[0] as CaptureSettings).options
                // 100 stays in place when retrieve throws IllegalArgumentException. For example, a
                // config without QUALITY_OPTION gives JPEG quality 100.
                var quality: Any? = 100
                try {
                    quality = qualityOptions.retrieve(CaptureSettings.QUALITY_OPTION)
                } catch (e: IllegalArgumentException) {
                }
                // requireNonNull fails only when the option is present but holds null, because a
                // missing option has already left 100 here.
                val jpegQuality: Int = Objects.requireNonNull(quality as Int?)
                // The same first config is read again for rotation. Settings in configs[1] and
                // later never affect the picture.
                val rotationOptions = (configs[0] as CaptureSettings).options
                // Rotation falls back to 0 degrees by the same catch-and-keep pattern.
                var rotation: Any? = 0
                try {
                    rotation = rotationOptions.retrieve(CaptureSettings.ROTATION_OPTION)
                } catch (e: IllegalArgumentException) {
                }
                val rotationDegrees: Int = Objects.requireNonNull(rotation as Int?)
                // When takePictureState is null the pipeline has no processor to call, so the
                // result is a failed future instead of an exception.
                val takePictureState: ImagePipelineState? = (pipelineRef.value as CapturePipelineImpl).takePictureState
                return if (takePictureState != null) {
                    takePictureState.processor.takePicture(jpegQuality, rotationDegrees)
                } else {
                    FailedFuture(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
            }
        }
    }

    /**
     * Links the completer to the async work chosen by kind and returns a tag string that only
     * labels the operation. The real outcome reaches the caller through completer.
     */
    override fun attachCompleter(completer: ResultCompleter): Any {
        when (kind) {
            4 -> {
                val pendingValue = first as PendingValueHolder
                // At most one pending pair is kept; whatever pair was there is replaced below.
                val previous = pendingValue.pending as ValuePair?
                if (previous != null) {
                    // A newer value replaces the pending one, so the older completer is cancelled.
                    Objects.requireNonNull(previous.first as ResultCompleter?).cancel()
                }
                val value = second
                // The new completer is stored together with its value, so a later reader of
                // pending sees the newest pair.
                pendingValue.pending = ValuePair(completer, value)
                return "PendingValue $value"
            }
            5 -> {
                val camera = first as CameraDetails
                val callbacks = second as ArrayList<Any?>
                // One callback object is recorded in callbacks and also registered on the camera.
                // Each registration this branch makes therefore has a matching entry in the list.
                val callback = CaptureResultCallback(completer, camera)
                callbacks.add(callback)
                (camera as InternalCameraDetails).addCaptureCallback(ExecutorProvider.direct(), callback)
                return "waitForCaptureResult"
            }
            6 -> {
                val textureView = first as TextureSurfaceView
                val surface = second as Surface
                CameraLogger.debug("TextureViewImpl", "Surface set on Preview.")
                // The surface goes to the view's pending request, and the completer is wrapped in
                // CompleterConsumer so the request's result reaches it.
                textureView.pendingRequest.provide(surface, ExecutorProvider.direct(), CompleterConsumer(completer, 3))
                // pendingRequest is read again after provide, so the tag shows whatever the field
                // holds at that moment.
                return "provideSurface[request=" + textureView.pendingRequest + " surface=" + surface + "]"
            }
            16 -> {
                val processor = first as SurfaceProcessorImpl
                val dynamicRange = second as ColorRange
                val map: Map<*, *> = Collections.EMPTY_MAP
                // The renderer setup task carries the completer itself and runs through
                // executeSafely. Errors from that route go to the ErrorSink, and success is
                // reported by the task.
                processor.executeSafely(
                    com.appsflyer.internal.d_2(processor, dynamicRange, completer),
                    ErrorSink(19)
                )
                return "Init GlRenderer"
            }
            18 -> {
                val processor = first as DualSurfaceProcessorImpl
                val dynamicRange = second as ColorRange
                val map: Map<*, *> = Collections.EMPTY_MAP
                // Same setup as kind 16, but the task is a ProcessingTask built for the dual
                // processor.
                processor.executeSafely(ProcessingTask(processor, dynamicRange, completer), ErrorSink(19))
                return "Init GlRenderer"
            }
            20 -> {
                val flashStep = first as ScreenFlashStep
                val flashResult = second as AtomicReference<*>
                // The task is handed to the main-thread executor, and this method returns its tag
                // without waiting. The outcome arrives through the completer inside the task.
                ExecutorProvider.mainThread().execute(ProcessingTask(flashStep, flashResult, completer, 4))
                return "OnScreenFlashStart"
            }
            else -> {
                // Fallback for kinds other than 4, 5, 6, 16, 18 and 20: focus and metering run on
                // the controller's own executor, with the completer passed inside the task.
                val focusController = first as FocusController
                val action = second as FocusAction
                focusController.executor.execute(ProcessingTask(focusController, completer, action, 5))
                return "startFocusAndMetering"
            }
        }
    }

    /**
     * Runs the block as a coroutine whose end is reported to a completable emitter. Disposing the
     * emitter cancels the coroutine through CancellableDisposable wrapping CoroutineCancellable.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val context = first as CoroutineContext
        val block = second as h1_2
        // Without an interceptor of its own the coroutine runs on the shared dispatcher.
        val folded = ContextFolding.fold(kotlin.coroutines.EmptyCoroutineContext, context, true)
        val dispatcher: SharedDispatcher = DispatcherHolder.defaultDispatcher
        // The shared dispatcher is added only when the folded context is not already it and the
        // ContinuationInterceptor lookup finds nothing. Otherwise the context is used as is.
        val newContext =
            if (folded !== dispatcher && folded.get(kotlin.coroutines.ContinuationInterceptor) == null) folded.plus(dispatcher)
            else folded
        // CompletionCoroutine takes the emitter, so the coroutine's completion is delivered to the
        // subscriber.
        val coroutine = CompletionCoroutine(newContext, emitter)
        val cancellable = CoroutineCancellable(coroutine)
        // The disposable is attached before start, so disposing at any moment after the coroutine
        // exists reaches it and cancels it.
        emitter.setDisposable(CancellableDisposable(cancellable))
        // CoroutineStart.DEFAULT schedules the block at once on the interceptor found in
        // newContext. The coroutine is passed both as the receiver and as the object being
        // started.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    }

    /**
     * Kind 8 wraps a registration's factory call in a trace section. Every other kind builds a
     * VersionEntry from a string read through the container's Context.
     */
    override fun create(container: InstanceContainer): Any {
        when (kind) {
            8 -> {
                val sectionName = first as String
                val registration = second as Registration<*>
                try {
                    // Trace sections must be balanced on one thread, and the finally block ends
                    // the section even when the factory throws.
                    Trace.beginSection(sectionName)
                    return registration.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val libraryName = first as String
                val extractor = second as ContextValueExtractor
                val context = container.get(Context::class.java) as Context
                // extractor.kind picks the value: 2 gives the target SDK, 3 the minimum SDK, 4 a
                // device type, and any other kind the installer. Each absent value gives an empty
                // string.
                val result = when (extractor.kind) {
                    2 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    3 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    4 -> {
                        val pm: PackageManager = context.packageManager
                        // The checks run in a fixed order and the first match wins. For example, a
                        // device that reports both television and automotive features yields "tv".
                        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                            "tv"
                        } else if (pm.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                            "watch"
                        } else if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                            "auto"
                        } else if (pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // getInstallerPackageName returns null when the package has no recorded
                        // installer, and that case gives an empty string.
                        val installerPackageName: String? =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                // Every path above produces a string, possibly empty, which is paired with
                // libraryName.
                return VersionEntry(libraryName, result)
            }
        }
    }

    /**
     * The client is cast to PlaybackListener and then to MetricsListener. The completion is
     * wrapped in a ResultCallback with the request context's options, so the handler's result
     * reaches completion.
     */
    override fun runCall(client: Any?, completion: TaskCompletion) {
        val requestContext = first as RequestContext
        val payload = second as RequestPayload
        val listener = client as PlaybackListener
        val callback = ResultCallback(completion, requestContext.options)
        (listener as MetricsListener).handleRequest(payload, callback)
    }

    /**
     * Chooses the texture input format. YUV is used only when the request is 10-bit HDR and the
     * info carries a camera transform; an HDR request without a camera transform still gets
     * DEFAULT.
     */
    override fun onTransformationInfo(info: TransformationDetails) {
        val processor = first as SurfaceProcessorImpl
        val request = second as PreviewSurfaceRequest
        val inputFormat =
            if (request.dynamicRange.isTenBitHdr() && info.hasCameraTransform) TextureFormat.YUV else TextureFormat.DEFAULT
        val renderer: GlRendererImpl = processor.renderer
        // The renderer's state is checked before anything changes; the update below runs only once
        // both checks have returned.
        GlChecks.checkInitialized(renderer.initialized, true)
        GlChecks.checkGlThread(renderer.glThread)
        // The texture is reactivated only when the format actually changes, so repeated info with
        // the same format does no GL work.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.activateTexture(renderer.externalTextureId)
        }
    }

    /**
     * Single-value version of the completable subscribe. A ValueCoroutine passes the block's
     * result to the emitter, and disposal cancels it the same way.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val context = first as CoroutineContext
        val block = second as NonNullQueryCoroutine
        val folded = ContextFolding.fold(kotlin.coroutines.EmptyCoroutineContext, context, true)
        val dispatcher: SharedDispatcher = DispatcherHolder.defaultDispatcher
        // Same context rule as the completable's subscribe; only the coroutine type and the block type
        // differ.
        val newContext =
            if (folded !== dispatcher && folded.get(kotlin.coroutines.ContinuationInterceptor) == null) folded.plus(dispatcher)
            else folded
        val coroutine = ValueCoroutine(newContext, emitter)
        val cancellable = CoroutineCancellable(coroutine)
        emitter.setDisposable(CancellableDisposable(cancellable))
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    }

    /**
     * Requests implicit app-event activation once. Activation needs two things: settings that
     * allow implicit logging and an SDK flag read as true. Every stage is skipped when CrashGuard
     * already marks its class or instance as crashing.
     */
    override fun perform() {
        val settings = first as com.facebook.internal.y_2?
        val appId = second as String
        if (CrashGuard.isCrashing(AppEventActivator::class.java)) return
        try {
            // The flag stays false when q0_2 is marked as crashing or its calls throw, and a false
            // flag blocks activation.
            var sdkFlagEnabled = false
            // Null settings count as implicit logging being off.
            val implicitLoggingEnabled = settings != null && settings.j
            val sdk = FacebookSdk.a
            val userSettings = q0_2.a
            if (!CrashGuard.isCrashing(q0_2::class.java)) {
                try {
                    q0_2.a.e()
                    sdkFlagEnabled = q0_2.g.a()
                } catch (e: Throwable) {
                    CrashGuard.handle(q0_2::class.java, e)
                }
            }
            if (implicitLoggingEnabled && sdkFlagEnabled) {
                val activator = AppEventActivator.instance
                if (!CrashGuard.isCrashing(activator)) {
                    try {
                        // Activation is requested only once.
                        if (!AppEventActivator.activated) {
                            // The flag is set before the task is submitted. Later calls skip
                            // submission even if the submitted task has not run yet.
                            AppEventActivator.activated = true
                            FacebookSdk.d().execute(com.facebook.appevents.t_2(appId, 2))
                        }
                    } catch (e: Throwable) {
                        // Failures inside activation are recorded against the activator instance,
                        // so CrashGuard can skip that instance on later calls.
                        CrashGuard.handle(activator, e)
                    }
                }
            }
        } catch (e: Throwable) {
            // The outer catch records any other failure against the activator class, and the guard
            // at the top then checks that class.
            CrashGuard.handle(AppEventActivator::class.java, e)
        }
    }

    /**
     * Optional-value version of the completable subscribe. OptionalValueCoroutine reports to a
     * MaybeEmitter, and cancellation is wired the same way.
     */
    override fun subscribe(emitter: MaybeEmitter<Any?>) {
        val context = first as CoroutineContext
        val block = second as g1_2<*>
        val folded = ContextFolding.fold(kotlin.coroutines.EmptyCoroutineContext, context, true)
        val dispatcher: SharedDispatcher = DispatcherHolder.defaultDispatcher
        // Same context rule as the completable's subscribe, with an optional-value coroutine.
        val newContext =
            if (folded !== dispatcher && folded.get(kotlin.coroutines.ContinuationInterceptor) == null) folded.plus(dispatcher)
            else folded
        val coroutine = OptionalValueCoroutine(newContext, emitter)
        val cancellable = CoroutineCancellable(coroutine)
        emitter.setDisposable(CancellableDisposable(cancellable))
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    }

    /**
     * Stores a pending format update on the listener for the loaded track. Events without a period
     * id are dropped before any field changes.
     */
    override operator fun invoke(o: Any?) {
        val eventTime = first as PlaybackEventTime
        val loadData = second as LoadData
        val listener = o as PlaybackListener as MetricsListener
        val periodId: PeriodId = eventTime.periodId ?: return
        val format: TrackFormat = Objects.requireNonNull(loadData.format)
        val selectionReason = loadData.selectionReason
        // The session id comes from the event's timeline together with its period id, so the
        // update is tied to that session.
        val sessionId = listener.sessionTracker.sessionIdFor(eventTime.timeline, periodId)
        val update = PendingFormat(format, selectionReason, sessionId)
        // Track type 0 is stored like a video track.
        when (loadData.trackType) {
            // Types other than 0 to 3 match no branch and leave all three pending fields
            // unchanged. For example, track type 1 sets only pendingAudioFormat.
            0, 2 -> listener.pendingVideoFormat = update
            1 -> listener.pendingAudioFormat = update
            3 -> listener.pendingTextFormat = update
        }
    }

    /**
     * The view takes the left, top and right insets as padding with zero bottom padding. The
     * bottom inset goes into bottomView's margin instead, and the insets are returned unchanged.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val bottomView = first as View
        val fragment: Fragment = second as InviteViaQrFragment
        val systemInsets: EdgeInsets = insets.impl.getInsets(519)
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, 0)

        val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
        // 32 density-independent pixels are converted to pixels and added to the inset. For
        // example, density 2.75 and a 48 px inset give 48 + 88 = 136.
        params.bottomMargin = systemInsets.bottom + (32 * fragment.resources.displayMetrics.density).toInt()
        // Assigning layoutParams back is what applies the new margin and requests a layout pass.
        bottomView.layoutParams = params
        return insets
    }

    /**
     * Runs a follow-up action picked by kind; most kinds finish a login, registration or group
     * update on a screen.
     */
    override fun run() {
        when (kind) {
            // Both first and second are the same scan activity, one used as a context and one as
            // the host. Every path through this branch ends with finish.
            9 -> {
                val scanActivity = first as ScanQrInviteActivity
                val hostActivity: Activity = second as ScanQrInviteActivity
                val channel = LogChannel.FL_DEBUG_LOGGER
                AppLog.debug("ScanQrInviteActivity insertGroups processSuccessfulLoginData success!")
                val eventName = TrackedEvent.LOGIN_SUCCESS.toString()
                // Every registered tracker receives the same login-success event name.
                for (tracker in TrackerRegistry.instance.trackers.values as Collection<EventTracker>) {
                    tracker.track(eventName)
                    tracker.toString()
                    val logLevel = LogConfig.level
                    AppLog.verbose("[$tracker] : $eventName")
                }

                // When a caller started this screen for a result, it gets RESULT_OK and no new
                // screen is opened.
                if (scanActivity.startedForResult) {
                    val resultChannel = LogChannel.FL_DEBUG_LOGGER
                    AppLog.debug("ScanQrInviteActivity RESULT_OK")
                    hostActivity.setResult(Activity.RESULT_OK)
                } else {
                    // With no pending invite nothing is started, and the activity just finishes.
                    val invite: InviteProfile? = PendingInvite.current
                    if (invite != null) {
                        // NEW_TASK with CLEAR_TOP brings up the main screen and drops activities
                        // above an existing one. NO_HISTORY keeps it out of the back stack once
                        // the user leaves it.
                        val startIntent = Intent(scanActivity, MainActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", invite.memberId)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", GroupStore.currentGroupId)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or
                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        scanActivity.startActivity(startIntent)
                    }
                }

                hostActivity.finish()
            }

            10 -> {
                // Kind 10 writes null under the FcmId key in the app's preferences; the token
                // manager is not used.
                val tokenManager = first as TokenManager
                val context = second as Context
                PrefsWriter.putString(AppPreferences.from(context).prefs, "FcmId", null)
            }

            13 -> {
                val register = first as LoginFragmentRegister
                val response: UserLoginResponse = second as UserRegisterResponse

                // Nothing happens when the fragment has no activity or is no longer added.
                val activity = register.activity as BaseActivity?
                if (activity != null && register.isAdded) {
                    // A pending family invitation takes precedence over the welcome flow. Request
                    // code 1 identifies the reply in the fragment's onActivityResult.
                    if (response.PendingFamilyInvitation) {
                        register.startActivityForResult(
                            Intent(activity, InvitationActivity::class.java)
                                .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", response.PendingFamilyID)
                                .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", response.PendingInvitationFrom),
                            1
                        )
                    } else if (activity is WelcomeActivity) {
                        // hide keyboard for the fragment
                        val contentView = register.contentView
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(contentView.windowToken, 0)
                        // The invite screen is shown for the first group in the response.
                        activity.showInviteFragment(response.Groups[0].ID)
                    }
                }
            }

            15 -> {
                // Kind 15 finds the updated group's position by ID and reloads that adapter row.
                val activity = first as ZoneAllActivity
                val group = second as MemberGroup
                val requestCode = ZoneAllActivity.requestCode
                val args = arrayOfNulls<Any>(0)
                LogTree.root.debug("ZoneAllActivity updateGroup successful", *args)

                val id = group.getID()
                val preferences = GroupStore.preferences
                val groups = GroupStore.getGroups()
                val list = ArrayList(groups)

                // The first matching position is used. That position also indexes adapter.groups,
                // so the code relies on both lists sharing one order.
                var idx = -1
                for (position in list.indices) {
                    if ((list[position] as MemberGroup).getID() == id) {
                        idx = position
                        break
                    }
                }

                val adapter = activity.adapter
                val changedGroup = adapter.groups[idx] as MemberGroup
                val disposables: DisposableBag = adapter.host.disposables
                val source = GroupStore.groupSource(changedGroup.getID())
                // Loaded data goes to GroupLoadedCallback for that row, and errors go to
                // ErrorConsumer. The observer joins the host's disposables so it is disposed
                // together with that bag.
                val observer = LambdaObserver(
                    GroupLoadedCallback(adapter, idx), ErrorConsumer(16), Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
                source.subscribe(observer)
                disposables.add(observer)
            }

            25 -> {
                val activity = first as MemberListActivity
                // The selection is stored before reloadMembers runs, so the reload starts after
                // the new group is in place.
                activity.selectedGroup = second as MemberGroup
                activity.reloadMembers()
            }

            else -> {
                // Fallback kind: shares the invite code of the response group that matches the
                // current group ID.
                val response = first as ResponseBase
                val activity: BaseActivity = second as PseudoUserLocateActivity
                val channel = LogChannel.FL_DEBUG_LOGGER
                AppLog.debug("insertGroups processSuccessfulLoginData success!")
                // The first group whose ID matches decides the outcome, and the method returns
                // after it whether or not that group has a code.
                for (group in (response as UserLoginResponse).Groups) {
                    if (group.getID() == GroupStore.currentGroupId) {
                        val code = group.getCode()
                        if (code != null) {
                            val userId = activity.getStorage().getUser().ID
                            val member: Member? = MemberStore.currentMember()
                            var nameFixed = member?.getNameFixed()
                            // Without a current member or a fixed name, the default display name
                            // is used.
                            if (nameFixed == null) {
                                val names = DisplayNames.instance
                                nameFixed = DisplayNames.defaultName()
                            }
                            InviteSender.shareInvite(code, userId, nameFixed, null)
                        }
                        return
                    }
                }
                // Reached only when no group in the response matches the current group ID.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}
