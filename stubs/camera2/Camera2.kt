// Stand-in for CameraX Camera2 internals (renamed): camera, control, presence source and capture sessions as plain state holders.
package camera2

import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.util.Log
import camera.CameraIdentifier
import cameracompat.CameraManagerCompat
import cameracore.UseCaseState
import concurrent.FutureCompleter

/** A camera: its use cases by id and the ones its session runs with. */
class CameraDeviceImpl(@JvmField val cameraId: String) {
    class AttachState {
        @JvmField
        val useCaseMap = LinkedHashMap<String, UseCaseState>()
    }

    @JvmField
    val attachState = AttachState()
    @JvmField
    val sessionUseCaseIds = ArrayList<String>()

    fun log(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{$cameraId} $message", throwable)
    }

    /** The session runs with the use cases that are both attached and active. */
    fun updateSessionConfig() {
        sessionUseCaseIds.clear()
        for ((id, state) in attachState.useCaseMap) if (state.attached && state.active) sessionUseCaseIds.add(id)
    }
}

/** Camera control: the surfaces it tracks and its session callbacks. */
class CameraControlImpl {
    class SurfaceTracker {
        @JvmField
        val surfaces = HashSet<Any?>()
        @JvmField
        val surfaceMap = ArrayMap<Any?, Any?>()
    }

    class CallbackRegistry {
        @JvmField
        val callbacks = HashSet<Any?>()
    }

    @JvmField
    val surfaceTracker = SurfaceTracker()
    @JvmField
    val callbackRegistry = CallbackRegistry()
}

class SessionCallback

/** Hears one capture result; true when it needs no more. */
fun interface ResultCallback {
    fun onCaptureResult(result: TotalCaptureResult): Boolean
}

/** The cameras present on the device, as last fetched, or the error that stopped the fetch. */
class CameraPresenceSource(@JvmField val cameraManager: CameraManagerCompat) {
    fun interface Observer {
        fun onUpdate(cameras: List<CameraIdentifier>?, error: Throwable?)
    }

    @JvmField
    var cameras: List<CameraIdentifier>? = null
    @JvmField
    var error: Throwable? = null
    @JvmField
    val observers = ArrayList<Observer>()

    fun publish(cameras: List<CameraIdentifier>?, error: Throwable?) {
        this.cameras = cameras
        this.error = error
        for (observer in ArrayList(observers)) observer.onUpdate(cameras, error)
    }
}

/** A capture session; closing completes its close future. */
class CaptureSession {
    @JvmField
    var closed = false

    fun completeClose(completer: FutureCompleter<Void?>) {
        closed = true
        completer.set(null)
    }
}

/** A session's handle as the camera framework gives it. */
class SessionHandle

/** The sessions being created and closed, under one lock. */
class SessionRepository {
    @JvmField
    val lock = Any()
    @JvmField
    val creatingSessions = LinkedHashSet<SessionBase>()
    @JvmField
    val closingSessions = LinkedHashSet<SessionBase>()
}

interface SessionStateCallback {
    fun onClosed(handle: SessionHandle)

    fun onSessionFinished(handle: SessionHandle)
}

open class SessionBase(@JvmField val repository: SessionRepository) {
    @JvmField
    var captureSession: Any? = null
    @JvmField
    var stateCallback: SessionStateCallback? = null
    @JvmField
    var closedHandle: SessionHandle? = null

    fun handleClosed(handle: SessionHandle) {
        closedHandle = handle
    }
}

class SyncSession(repository: SessionRepository) : SessionBase(repository)
