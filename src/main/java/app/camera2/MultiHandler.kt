/*
 * Wraps many unrelated callback roles in one class: each constructor stores an integer type code
 * plus two collaborators, host and target, and each method casts those to the types its role
 * expects. onSuccess, onFailure and onError choose their branch by type. Other methods assume the
 * instance was built by the matching constructor, and a mismatched cast throws ClassCastException.
 * The roles include camera manager calls that turn access failures into CameraError, a
 * binder-backed messenger, surface processor and camera-close future callbacks, a doubling retry
 * for analytics trigger registration, database listen and write completion, and writes to a byte
 * sink.
 */
package app.camera2

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import androidx.compose.runtime.r3_2
import api.ApiClient
import api.ApiResponseListener
import app.analytics.AnalyticsBridge
import app.analytics.AnalyticsCore
import app.analytics.AnalyticsFlags
import app.analytics.AnalyticsHost
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsSource
import app.analytics.AnalyticsTask
import app.callbacks3.Callback
import app.callbacks3.LocationListener
import app.callbacks3.TaskRunner
import app.camera.TransportRequest
import app.cameraerror.CameraError
import app.cameraimpl.CameraController
import app.cameraimpl.CaptureSession
import app.cameraimpl.CaptureState
import app.concurrent.Observer
import app.concurrent.SwitchTask
import app.database.DatabaseError
import app.dispatch.TaggedDelegate
import app.dualsurface.DualSurfaceProcessor
import app.executors.ExecutorConfig
import app.items.ItemProvider
import app.livelocation.CallbackTask
import app.livelocation.ListenHandler
import app.livelocation.ListenRegistry
import app.livelocation.PersistedWrite
import app.livelocation.WriteManager
import app.logging.CameraLog
import invite2.InviteByPhoneViewModel
import app.processing.SurfaceException
import app.selection.Selection
import app.share.ShareBundles
import app.shareparams.CursorUtils
import app.socket.ByteSink
import app.socket.Event
import app.surface.AnalyticsEvent
import app.surface.DashboardNavigator
import app.surface.UnaryAction
import app.target.SurfaceTarget
import app.tracking.Analytics
import app.tracking.EventType
import com.facebook.internal.a_2
import com.facebook.internal.k_2
import com.facebook.share.model.ShareContent
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.measurement.zzdh
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzmu
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.FamilyAddUserRequest
import com.brilabex.garvivo.android.data.api.FamilyCreateResponse
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.utils.Logger2
import com.brilabex.garvivo.android.zone.ZoneActivity
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

class MultiHandler : ZoneActionListener, Observer<Any?>, k_2, ApiResponseListener, ItemProvider, LocationListener,
        AnalyticsHost {

    // Selects which of the merged behaviours this instance performs
    val type: Int
    /**
     * Set once by each constructor. target stays a var because cancel clears it.
     */
    val host: Any?
    var target: Any?

    constructor(type: Int, host: Any?, target: Any?) {
        this.type = type
        this.host = host
        this.target = target
    }

    /**
     * Stores the same three fields as the first constructor, with the arguments in a different
     * order.
     */
    constructor(target: Any?, flag: Boolean, host: Any?, type: Int) {
        this.type = type
        this.target = target
        this.host = host
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        type = 6
        // Exactly one of target or host ends up non-null: a Messenger for the platform descriptor,
        // or a zzd wrapper for the compat descriptor. Any other descriptor logs a warning and
        // throws RemoteException before construction completes.
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            target = Messenger(binder)
            host = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            host = zzd(binder)
            target = null
        }
    }

    constructor(analyticsSource: AnalyticsSource) {
        type = 18
        host = analyticsSource
        target = null
    }

    constructor(session: CameraCaptureSession, closer: r0_2) {
        type = 14
        target = session
        host = closer
    }

    constructor(context: Context, logger: Logger2) {
        type = 15
        target = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        host = logger
    }

    constructor(config: ExecutorConfig, executor: Executor, scheduledExecutorService: ScheduledExecutorService) {
        type = 19
        target = executor
        host = scheduledExecutorService
    }

    constructor(taskRunner: TaskRunner, sink: ByteSink) {
        type = 3
        host = taskRunner
        target = sink
        // Registers this instance with the sink before the constructor returns, so sink callbacks
        // reach this object.
        sink.listener = this
    }

    constructor(camera: CameraController) {
        type = 8
        host = camera
        target = null
    }

    private fun ignoreFailure(e: Throwable) {}

    /**
     * Returns target's items first, then appends what Selection.collect returns. For example,
     * target yields [a, b] and v is -1, so the result is [a, b]. With v = 2 it is [a, b] followed
     * by the collected items.
     */
    override fun collectItems(integer: Int?): List<Any?> {
        val items = (target as ItemProvider).collectItems(null)
        val source = host as r3_2
        val index = source.v
        if (index < 0) {
            return items
        }
        val collection = Selection.collect(source, integer, index, source.F(index, source.b)) as Collection<Any?>
        // List plus builds a new list and leaves target's list unchanged.
        return items + collection
    }

    override fun b(): Bundle {
        return ShareBundles.create((target as a_2).a(), host as ShareContent<*, *>, false)
    }

    /**
     * A null status means success and passes a null error on. Type 12 completes a listen and
     * raises the resulting events; every other type completes a persisted write.
     */
    override fun onError(status: String?, reason: String?) {
        when (type) {
            12 -> {
                val error = if (status != null) DatabaseError.fromStatus(status, reason) else null
                val events = (target as ListenRegistry.Listener).onComplete(error)
                (host as ListenHandler).eventRaiser.raiseEvents(events)
            }
            else -> {
                val error = if (status != null) DatabaseError.fromStatus(status, reason) else null
                val manager = host as WriteManager
                val write = target as PersistedWrite
                // The write result is logged before completeWrite runs.
                WriteManager.logWriteResult(manager, "Persisted write", write.path, error)
                WriteManager.completeWrite(manager, write.writeId, write.path, error)
            }
        }
    }

    /**
     * The cancelled flag is set before cancel(true), so it already reads true when a running task
     * is interrupted.
     */
    fun cancel() {
        val request = target as TransportRequest?

        if (request != null) {
            (request.cancelled as AtomicBoolean).set(true)
            (request.future as ScheduledFuture<*>).cancel(true)
        }
        // Clearing target makes a later call skip the null request and do nothing.
        target = null
    }

    @Throws(CameraError::class)
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics {
        // CameraAccessException becomes CameraError. A plain RuntimeException that
        // isShutterSoundError recognizes becomes CameraError(10001, e). Any other runtime
        // exception is rethrown unchanged.
        try {
            return (target as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraError(e)
        } catch (e: RuntimeException) {
            if (isShutterSoundError(e)) {
                throw CameraError(10001, e)
            }
            throw e
        }
    }

    @Throws(CameraError::class)
    fun getCameraIdSets(): Set<Any?> {
        // Always returns the shared immutable empty set, so callers cannot add to it.
        return Collections.EMPTY_SET
    }

    override fun logEvent(params: Bundle, origin: String, name: String, timestamp: Long) {
        // A RemoteException from the interceptor is swallowed. A warning is logged only when the
        // service's core is non-null; otherwise the failure is silent.
        try {
            (target as zzdh).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val core = (host as AppMeasurementDynamiteService).a
            if (core != null) {
                val logger = core.logger
                AnalyticsCore.ensureInitialized(logger)
                logger.warn.log("Event interceptor threw exception", e)
            }
        }
    }

    override fun getParameters(): Bundle {
        return CursorUtils.create((target as a_2).a(), host as ShareContent<*, *>, false)
    }

    /**
     * Runs asynchronously on the runner's executor, so the caller never waits for the event to be
     * handled.
     */
    fun dispatch(event: Event) {
        (host as TaskRunner).executor.execute(SwitchTask(this, false, event, 16))
    }

    override fun onAction() {
        val adapter = host as ZoneListAdapter
        val context = adapter.context
        // Opens the zone screen with the zone's Name and the adapter's group ID as extras.
        context.startActivity(Intent(context, ZoneActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_NAME", (target as Zone).Name)
                .putExtra("com.brilabex.garvivo.android.EXTRA_GROUP", adapter.group.getID()))
    }

    /**
     * Only FamilyCreateResponse is handled, and other responses are ignored. The cast on the next
     * line requires that response to also be a UserLoginResponse.
     */
    override fun onResponse(request: RequestBase, response: ResponseBase) {
        if (response is FamilyCreateResponse) {
            ((target as BaseActivity).application as App).onUserLogin(response as UserLoginResponse)
            val inviteByPhoneViewModel = host as InviteByPhoneViewModel
            val context = inviteByPhoneViewModel.context
            val activity = context as BaseActivity
            // firstStepDone is emitted before the add-member request is enqueued.
            inviteByPhoneViewModel.firstStepDone.onNext(true)
            // The countryCode value fills both the first and third InviteMember arguments, with an
            // empty string between them.
            val memberName = inviteByPhoneViewModel.countryCode
            val apiClient = ApiClient(context, false)

            val request = FamilyAddUserRequest(
                    activity.getSession().getUser().UserHash,
                    response.GroupID,
                    mutableListOf(
                            InviteMember(
                                    memberName,
                                    "",
                                    memberName,
                                    MemberRole.PARENT,
                                    null
                            )
                    )
            )

            // The add-user result is delivered to the view model through a TaggedDelegate with tag
            // 25.
            apiClient.enqueue(TaggedDelegate(inviteByPhoneViewModel, 25), request)

            Analytics.track(EventType.FAMILY_CREATED)
        }
    }

    override fun onEmpty() {
    }

    /**
     * Delegates to onEmpty, so it also does nothing.
     */
    override fun onFinished() = onEmpty()

    fun scheduleTask(data: String) {
        val executor: Executor = target as ScheduledExecutorService
        val callback = host as Callback
        // Uses the scheduled service only as a plain Executor, so the callback task runs without
        // delay.
        executor.execute(CallbackTask(callback, data, 0))
    }

    @Throws(CameraError::class)
    fun openCamera(
        cameraId: String,
        executor: Executor,
        callback: CameraDevice.StateCallback,
    ) {
        // IllegalArgumentException and SecurityException are caught before RuntimeException, their
        // superclass, so they pass through without the shutter-sound check. Reordering these
        // catches would change that.
        try {
            (target as CameraManager).openCamera(cameraId, executor, callback)
        } catch (e: CameraAccessException) {
            throw CameraError(e)
        } catch (e: IllegalArgumentException) {
            throw e // Intentionally propagated from CameraManager#openCamera
        } catch (e: SecurityException) {
            throw e // Intentionally propagated from CameraManager#openCamera
        } catch (e: RuntimeException) {
            if (isShutterSoundError(e)) {
                throw CameraError(10001, e)
            }
            throw e
        }
    }

    override fun onFailure(e: Throwable) {
        when (type) {
            1 -> {
                val surfaceTarget = (target as DashboardNavigator).surfaceTarget
                // A CancellationException for surface target 2 is logged at debug level with the
                // VideoCapture message. Every other failure logs a warning naming the target.
                if (surfaceTarget == 2 && e is CancellationException) {
                    CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.warn("SurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: " + SurfaceTarget.nameOf(surfaceTarget), e)
                }
            }
            5 -> {
                val surfaceTarget = (target as DashboardNavigator).surfaceTarget
                if (surfaceTarget == 2 && e is CancellationException) {
                    CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    CameraLog.warn("DualSurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: " + SurfaceTarget.nameOf(surfaceTarget), e)
                }
            }
            // Type 7 ignores failures.
            7 -> return
            // Type 9 treats any failure as impossible and rethrows it wrapped.
            9 -> throw IllegalStateException("Future should never fail. Did it get completed by GC?", e)
            else -> {
                val bridge = host as AnalyticsBridge
                bridge.checkThread()
                // triggerPending is cleared on every failure path, whether or not a retry is
                // scheduled.
                bridge.triggerPending = false
                val core = bridge.core as AnalyticsCore
                if (!core.config.isEnabled(null, AnalyticsFlags.TRIGGER_RETRY)) {
                    bridge.handleTriggerFailure()
                    bridge.zzj().error.log("registerTriggerAsync failed with throwable", e)
                } else {
                    bridge.pendingTriggers().add(target as zzmu)
                    // The delay doubles after each scheduled retry. Starting at 1, retries run at
                    // 1, 2, 4 and so on up to 64 seconds. After the 64-second retry the delay
                    // becomes 128, so the next failure resets it to 1 and only logs, with no retry
                    // scheduled.
                    if (bridge.retryDelay > 64) {
                        bridge.retryDelay = 1
                        bridge.zzj().warn.log("registerTriggerAsync failed. May try later. App ID, throwable",
                                AnalyticsLogger.safeArg(core.identity().appId()), AnalyticsLogger.safeArg(e.toString()))
                    } else {
                        bridge.zzj().warn.log("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                                AnalyticsLogger.safeArg(core.identity().appId()),
                                AnalyticsLogger.safeArg(bridge.retryDelay.toString()),
                                AnalyticsLogger.safeArg(e.toString()))
                        val delay = bridge.retryDelay
                        // The retry task is created once and reused for later schedules.
                        if (bridge.retryTask == null) {
                            bridge.retryTask = AnalyticsTask(bridge, core, 0)
                        }
                        // The delay is in seconds and schedule takes milliseconds, so 8 becomes
                        // 8000.
                        bridge.retryTask.schedule((delay * 1000).toLong())
                        bridge.retryDelay = bridge.retryDelay shl 1
                    }
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            1 -> {
                val output = result as AnalyticsEvent
                try {
                    (host as UnaryAction).processor.onOutputSurface(output)
                } catch (e: SurfaceException) {
                    CameraLog.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
            5 -> {
                val output = result as AnalyticsEvent
                try {
                    (host as DualSurfaceProcessor).processor.onOutputSurface(output)
                } catch (e: SurfaceException) {
                    CameraLog.error("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
            7 -> {
                val camera = host as CameraController
                // The finished session is removed from releasedSessions before the state check.
                camera.releasedSessions.remove(target as CaptureSession)
                val state = CaptureState.indexOf(camera.state)
                // States 1 and 5 go straight to the close check. State 6, or state 7 with a
                // non-zero deviceError, logs a reopen message first. Any other state returns, so
                // state 7 with deviceError 0 never closes the camera.
                if (state != 1 && state != 5) {
                    if (state != 6 && (state != 7 || camera.deviceError == 0)) {
                        return
                    }
                    camera.debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null)
                }
                // The device is closed only once no released sessions remain outstanding.
                if (camera.releasedSessions.isEmpty()) {
                    if (camera.device != null) {
                        camera.debugLog("closing camera", null)
                        camera.device.close()
                        // Nulling the device stops a later success callback from closing it a
                        // second time.
                        camera.device = null
                    }
                }
            }
            else -> {
                (target as Surface).release()
                (host as SurfaceTexture).release()
            }
        }
    }

    fun writeBytes(string: String) {
        val sink = target as ByteSink
        // Locking on the sink keeps concurrent writeBytes calls from interleaving their bytes.
        synchronized(sink) {
            sink.write(string.toByteArray(ByteSink.CHARSET), 1.toByte())
        }
    }

    companion object {
        @JvmStatic
        fun isShutterSoundError(e: RuntimeException): Boolean {
            // Applies only on API 28. The exception must be exactly RuntimeException, and it
            // counts only when its top stack frame is the method named _enableShutterSound.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                // Only an exact RuntimeException counts; subclasses of RuntimeException may
                // be thrown due to other error conditions.
                if (e.javaClass == RuntimeException::class.java) {
                    val stackTrace: Array<StackTraceElement>? = e.stackTrace
                    if (stackTrace != null && stackTrace.size >= 0) {
                        return "_enableShutterSound" == stackTrace[0].methodName
                    }
                }
            }
            return false
        }
    }
}
