package app.transport

import android.content.Intent
import android.media.MediaCodec
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.channels.FileChannel
import java.util.concurrent.TimeoutException
import keyinput.KeyId
import kotlin.Pair
import textinput.KeyAction
import textinput.ShortcutKeys

/**
 * One object serves many unrelated callbacks. `kind` selects which type `wrapped` is cast to, so
 * calling a callback meant for another kind throws ClassCastException.
 */
class ListenerAdapter : profiles.InstallDiagnostics, listeners.ConfirmListener, textinput.KeyMapper, overlay.OverlayView, screen.DisplayRequester, locating.LocatingCallback, futures.AsyncTransform, progress.ProgressListener, resources.Releasable , crash.CrashListener , animation.AnimationGroup ,accessibility.ViewCommand , org.chromium.net.c_2, operations.Operation , timers.TimerCallback, futures.ResultCallback, concurrent.CompleterResolver, selection.SelectionObserver, visibility.VisibilityTarget  {
    @JvmField
    var wrapped: Any? = null

    // Selects which wrapped object the shared callbacks work on.
    @JvmField
    val kind: Int
    constructor() {
        // The no-argument form always uses kind 9.
        kind = 9
    }
    constructor(wrapped: Any?, kind: Int) {
        this.kind = kind
        this.wrapped = wrapped
    }

    /**
     * Access checks are turned off once here so later reflective reads of this field succeed even
     * on non-public fields.
     */
    constructor(field: Field) {
        kind = 24
        wrapped = field
        field.isAccessible = true
    }

    constructor(supplier: suppliers.CoordinatesSupplier?, timeoutMillis: Long) {
        kind = 25
        wrapped = supplier
    }

    /**
     * Builds one component animation per vector element, all sharing join and orientation.
     * orientationFloat must not be null.
     */
    constructor(join: Float, orientation: Float,orientationFloat :animation.FloatVector?) {
        kind = 28
        val size = orientationFloat!!.size()
        val animations = arrayOfNulls<animation.ComponentAnimation>(size)
        for (i in 0 until size) {
            animations[i] = animation.ComponentAnimation(join, orientation, orientationFloat.get(i))
        }
        wrapped = animations
    }

    private fun ignoreFailure(e: Throwable) {}

    override fun reserveTransition(viewGroup: ViewGroup, view: View) {

    }

    override fun apply(obj: Any?): async.FutureResult {
        // Maps the input now and wraps the result in an already completed future.
        return futures.FutureUtils.immediate((`wrapped` as functions.Mapper?)!!.map(obj))
    }

    override fun attachCompleter(completer: concurrent.ResultCompleter): Any {
        val future = wrapped as futures.CombinedFuture
        com.moloco.sdk.internal.publisher.r0_2.o("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[" + this + "]"
    }

    override fun execute() {
        throw NullPointerException()
    }

    @Throws(FileNotFoundException::class)
    override fun c(): FileChannel {
        // Each call opens a new stream. The caller owns the returned channel and must close it.
        return (`wrapped` as File).inputStream().channel
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(code: Int, fileInputStream: Any?) {
        // Codes map to ProfileInstaller result names. Code 9 and unknown codes log an empty
        // message.
        val result = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            // Codes 6 to 8 are failures, logged as errors with the second argument as cause. It
            // must be null or a Throwable or the cast throws.
            6, 7, 8 ->
                Log.e("ProfileInstaller", result, `fileInputStream` as Throwable?)

            else -> Log.d("ProfileInstaller", result)
        }
        (wrapped as ProfileInstallReceiver).setResultCode(code)
    }

    override fun dragSelection(position: Long, adjustment: adjust.AdjustmentMode): Boolean {
        // Returns true only when the supplier gives no coordinates.
        val coordinates = (`wrapped` as suppliers.CoordinatesSupplier).invoke() as layout.NodeCoordinates?
        if (coordinates != null) {
            if (!coordinates.isAttached()) {
                return false
            }
            return false
        }
        return true
    }

    override fun dismiss(view: View): Boolean {
        var z = false
        when (kind) {
            11 -> {
                val swipeDismissBehavior = `wrapped` as SwipeDismissBehavior<*>
                if (swipeDismissBehavior.w(view)) {
                    // z holds "is RTL" only until the offset is chosen, then is reused as the
                    // dismissed result.
                    if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        z = true
                    }
                    val direction = swipeDismissBehavior.e
                    // Worked numbers: direction 0 in RTL (z true) or direction 1 in LTR moves the
                    // view left by its width, for example -200 for a 200px view. Every other case
                    // moves it right.
                    view.offsetLeftAndRight(if (direction == 0 && z || direction == 1 && !z) -view.width else view.width)
                    view.alpha = 0.0f
                    val listener = swipeDismissBehavior.b
                    listener?.a(view)
                    z = true
                }
                return z
            }
            else -> {
                val drawerLayout = `wrapped` as DrawerLayout
                if (DrawerLayout.m(view) && drawerLayout.h(view) != 2) {
                    drawerLayout.c(view, true)
                    z = true
                }
                return z
            }
        }
    }

    override fun get(orientation: Int): animation.FloatAnimation? {
        return when (kind) {
            // For kind 28, orientation indexes the per-component array. It must be in 0 until the
            // vector size or the access throws.
            28 -> (wrapped as Array<animation.ComponentAnimation?>)[orientation]
            else -> wrapped  as animation.FloatAnimation?
        }
    }

    override fun onConfirmed() {
        val orientationFloat = `wrapped` as listeners.AddZoneAction
        val waypoint: ZoneAllActivity = orientationFloat.activity
        val group: MemberGroup = orientationFloat.group

        // Loading is cleared and the menu and list are refreshed before either navigation, so the
        // list never stays in its loading state.
        waypoint.loading = false

        waypoint.supportInvalidateOptionsMenu()
        waypoint.adapter.notifyDataSetChanged()

        // Free users at or above their zone limit go to the premium screen with request code 19501
        // instead. Worked numbers: a limit of 2 with 2 zones already shows the premium screen.
        if (!billing2.BillingManager.isPremium() && waypoint.getStorage().getUser().freeZonesLimit <= group.zones.size) {
            waypoint.startActivityForResult(PremiumActivity.newInstance(waypoint, premium.PremiumReason.LOCK), 19501)
            return
        }
        waypoint.startActivity(Intent(waypoint, ZoneActivity::class.java)
            .putExtra("com.brilabex.garvivo.android.EXTRA_GROUP", group.id))
    }

    override fun requestDisplay(consumer: displays.DisplayConsumer) {
        consumer.accept((`wrapped` as WindowManager).defaultDisplay)
    }

    /**
     * Order matters. Shift with the shortcut modifier is tested first, so Shift+Z gives REDO
     * before plain shortcut Z can give UNDO, and every other Shift+shortcut key gives null.
     */
    override fun map(event: KeyEvent): KeyAction? {
        val shortcutPressed = `wrapped` as (keyinput.KeyInput) -> Boolean
        if (shortcutPressed(keyinput.KeyInput(event)) && event.isShiftPressed) {
            val key = keycodes.KeyCodeConverter.toKey(event.keyCode)
            if (KeyId.matches(key, ShortcutKeys.letterZ)) {
                return KeyAction.REDO
            }
            return null
        }
        if (shortcutPressed(keyinput.KeyInput(event))) {
            val key = keyinput.KeyInputs.keyOf(event)
            // With the shortcut modifier, C and Insert both give COPY.
            if (!KeyId.matches(key, ShortcutKeys.letterC) && !KeyId.matches(key, ShortcutKeys.insert)) {
                if (KeyId.matches(key, ShortcutKeys.letterV)) {
                    return KeyAction.PASTE
                }
                if (KeyId.matches(key, ShortcutKeys.letterX)) {
                    return KeyAction.CUT
                }
                if (KeyId.matches(key, ShortcutKeys.letterA)) {
                    return KeyAction.SELECT_ALL
                }
                if (KeyId.matches(key, ShortcutKeys.letterY)) {
                    return KeyAction.REDO
                }
                if (KeyId.matches(key, ShortcutKeys.letterZ)) {
                    return KeyAction.UNDO
                }
                return null
            }
            return KeyAction.COPY
        }
        // Ctrl without a matching shortcut gives null, so Ctrl with an arrow never falls through
        // to the plain cursor moves.
        if (event.isCtrlPressed) {
            return null
        }
        if (event.isShiftPressed) {
            val key = keycodes.KeyCodeConverter.toKey(event.keyCode)
            if (KeyId.matches(key, ShortcutKeys.left)) {
                return KeyAction.SELECT_LEFT_CHAR
            }
            if (KeyId.matches(key, ShortcutKeys.right)) {
                return KeyAction.SELECT_RIGHT_CHAR
            }
            if (KeyId.matches(key, ShortcutKeys.up)) {
                return KeyAction.SELECT_UP
            }
            if (KeyId.matches(key, ShortcutKeys.down)) {
                return KeyAction.SELECT_DOWN
            }
            if (KeyId.matches(key, ShortcutKeys.pageUp)) {
                return KeyAction.SELECT_PAGE_UP
            }
            if (KeyId.matches(key, ShortcutKeys.pageDown)) {
                return KeyAction.SELECT_PAGE_DOWN
            }
            if (KeyId.matches(key, ShortcutKeys.home)) {
                return KeyAction.SELECT_LINE_START
            }
            if (KeyId.matches(key, ShortcutKeys.end)) {
                return KeyAction.SELECT_LINE_END
            }
            // Shift+Insert pastes, the same as shortcut V.
            if (KeyId.matches(key, ShortcutKeys.insert)) {
                return KeyAction.PASTE
            }
            return null
        }
        val key = keycodes.KeyCodeConverter.toKey(event.keyCode)
        if (KeyId.matches(key, ShortcutKeys.left)) {
            return KeyAction.LEFT_CHAR
        }
        if (KeyId.matches(key, ShortcutKeys.right)) {
            return KeyAction.RIGHT_CHAR
        }
        if (KeyId.matches(key, ShortcutKeys.up)) {
            return KeyAction.UP
        }
        if (KeyId.matches(key, ShortcutKeys.down)) {
            return KeyAction.DOWN
        }
        if (KeyId.matches(key, ShortcutKeys.center)) {
            return KeyAction.CENTER
        }
        if (KeyId.matches(key, ShortcutKeys.pageUp)) {
            return KeyAction.PAGE_UP
        }
        if (KeyId.matches(key, ShortcutKeys.pageDown)) {
            return KeyAction.PAGE_DOWN
        }
        if (KeyId.matches(key, ShortcutKeys.home)) {
            return KeyAction.LINE_START
        }
        if (KeyId.matches(key, ShortcutKeys.end)) {
            return KeyAction.LINE_END
        }
        // Enter and numpad Enter both give NEW_LINE. Any other unmatched key gives null.
        if (!KeyId.matches(key, ShortcutKeys.enter) && !KeyId.matches(key, ShortcutKeys.numPadEnter)) {
            if (KeyId.matches(key, ShortcutKeys.backspace)) {
                return KeyAction.DELETE_PREV_CHAR
            }
            if (KeyId.matches(key, ShortcutKeys.delete)) {
                return KeyAction.DELETE_NEXT_CHAR
            }
            if (KeyId.matches(key, ShortcutKeys.paste)) {
                return KeyAction.PASTE
            }
            if (KeyId.matches(key, ShortcutKeys.cut)) {
                return KeyAction.CUT
            }
            if (KeyId.matches(key, ShortcutKeys.copy)) {
                return KeyAction.COPY
            }
            if (KeyId.matches(key, ShortcutKeys.tab)) {
                return KeyAction.TAB
            }
            return null
        }
        return KeyAction.NEW_LINE
    }

    override fun startSelection(position: Long, adjustment: adjust.AdjustmentMode, clickCount: Int): Boolean {
        val coordinates = (`wrapped` as suppliers.CoordinatesSupplier).invoke() as layout.NodeCoordinates?
        if (coordinates != null && coordinates.isAttached()) {
            throw NullPointerException()
        }
        return false
    }

    override fun release() {
    }

    /**
     * The value is stored before pending actions flush, so each flush sees the new value. Clearing
     * `pending` afterwards stops an action from flushing twice.
     */
    fun restoreState(serializable: state.StateValue) {
        val holder = `wrapped` as state.PendingHolder
        holder.value = serializable
        for (action in holder.pending) {
            (action as state.PendingAction).flush()
        }
        holder.pending.clear()
        holder.current = null
    }

    override fun onCancel() {
        `wrapped` as listeners.LocateAction
    }

    /**
     * Kind 0 closes the resource, and kind 1 ignores the failure. Every other kind reports to the
     * encoder callback with error code 1 for codec exceptions and 0 otherwise.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            0 -> (wrapped as ResourceHandle).close()
            1 -> {
            }
            else -> {
                val callback = (`wrapped` as encoder.EncoderRef).target as video.EncodeErrorCallback
                if (t is MediaCodec.CodecException) {
                    callback.onError(1, t.message, t)
                } else {
                    callback.onError(0, t.message, t)
                }
            }
        }
    }

    override fun onFinish() {
        val action = `wrapped` as listeners.LocateAction
        (action.receiver as PseudoUserLocateActivity).locator.locate((action.argument as Pair<*, *>).second as locating.LocateTarget)
    }

    /**
     * Acts only at exactly 100. The views are switched to the finished state before the view model
     * is told.
     */
    override fun onProgressUpdate(progress: Int) {
        if (progress == 100) {
            val fragment = `wrapped` as InviteByPhoneFragment
            fragment.completeGroup.visibility = View.VISIBLE
            fragment.horizontalProgressGroup.visibility = View.GONE
            fragment.progressLocateView.invalidate()
            val viewModel = fragment.viewModel
            viewModel.progressFinished.onNext(true)
            viewModel.onProgressFinished()
        }
    }

    /**
     * Only kind 1 reacts to success, by running the wrapped Runnable. A null Runnable throws.
     */
    override fun onSuccess(orientationFloat: Any?) {
        when( kind){
            1 -> {
                (wrapped as Runnable?)!!.run()
            }
        }

    }

    fun reportUncaughtException(settingsProvider: settings.SettingsProvider, thread: Thread, orientationFloat: Throwable) {
        val crashlyticsCore = `wrapped` as crash.CrashController

        // Locking on the controller makes concurrent uncaught exceptions take turns. Waiting on
        // the task lets the report run before this thread dies.
        synchronized(crashlyticsCore) {
            logging.Logger.DEFAULT.debug("Handling uncaught exception \"$orientationFloat\" from thread ${thread.name}", null)
            val time = System.currentTimeMillis()
            val task: Task<*> = crashlyticsCore.backgroundWorker.submit(crash.UncaughtExceptionTask(crashlyticsCore, time, orientationFloat, thread, settingsProvider))
            try {
                crash.TaskAwaiter.await(task)
            }catch (ex : TimeoutException){
                logging.Logger.DEFAULT.error("Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex : Exception){
                logging.Logger.DEFAULT.error("Error handling uncaught exception", ex)
            }
        }
    }

    fun createFuture(value: Any?): concurrent.PendingFuture {
        threading.ThreadChecks.ensureThread()
        return com.facebook.applinks.b_2.y(resolvers.ResolverAction(29, this, value))
    }

    override fun setVisibility(visibility: Int) {
        (`wrapped` as View?)!!.visibility = visibility
    }

    companion object {
        /**
         * Each cached reflective member has its own fetched flag, because null alone cannot tell
         * "not looked up" from "lookup failed".
         */
        @JvmField
        var ghostViewClass: Class<*>? = null

        @JvmField
        var ghostViewClassFetched: Boolean = false

        @JvmField
        var ghostViewMethod: Method? = null

        @JvmField
        var ghostViewMethodFetched: Boolean = false

        @JvmField
        var otherGhostViewMethod: Method? = null

        @JvmField
        var otherGhostViewMethodFetched: Boolean = false

        /**
         * The flag is set even when the class is missing, so the lookup runs at most once and
         * ghostViewClass then stays null.
         */
        @JvmStatic
        fun fetchGhostViewClass() {
            if (!ghostViewClassFetched) {
                try {
                    ghostViewClass = Class.forName("android.view.GhostView")
                } catch (e: ClassNotFoundException) {
                    Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e)
                }
                ghostViewClassFetched = true
            }
        }
    }

}
