package app.dispatch

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.n2_2
import androidx.compose.runtime.x0_2
import androidx.core.view.WindowInsetsCompat
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ViewUtils
import com.google.android.material.navigationrail.NavigationRailView
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import org.chromium.net.c_2
import org.json.JSONException
import org.json.JSONObject
import app.analytics.events.AccessLevel
import app.animation.AnimationCallback
import app.arch.Transform
import app.billing.BillingManager
import app.camera2.ZoneActionListener
import app.camera2.ZoneListAdapter
import app.common.Clock
import app.concurrent.AsyncTransform
import app.concurrent.FutureUtils
import app.concurrent.ListFuture
import app.contacts.QueryChangeListener
import app.coroutines.ResumableContinuation
import app.database.ChildVisitor
import app.drawing.DrawTransform
import app.fab.CollapsedSize
import app.functional.FunctionMarker
import app.futures.CompleterResolver
import app.futures.ResultCompleter
import app.graphics.GraphicsErrors
import app.layout.CoordinatesProvider
import app.layoutnode.LayoutHandle
import app.listenable.ListenableResult
import app.logging.Logger
import app.login.invite.InviteByPhoneViewModel
import app.motion.FloatMotionSpec
import app.motion.IndexedAnimations
import app.motion.SpringMotionSpec
import app.network.ResponseCallback
import app.phonenumbers.internal.PatternCache
import app.phonenumbers.metadata.NumberDescription
import app.profiling.DiagnosticsListener
import app.reactive.disposables.Subscription
import app.functional.ValueConsumer
import app.reactive.internal.SubscriptionHelper
import app.reactive.observers.SubscribingObserver
import app.selection.PointerSelectionObserver
import app.selection.SelectionLocals
import app.services.ServiceHandle
import app.settings.DefaultSettingsTransform
import app.settings.Settings
import app.settings.SettingsTransform
import app.settings.V3SettingsTransform
import app.snapshot.DataNode
import app.storage.FileChannelSource
import app.sync.NodePath
import app.sync.SyncEngine
import app.sync.ViewSet
import app.tasks.StringResultCallback
import app.textselection.SelectionMode
import app.tree.PathVisitor
import app.util3.AppUtils
import app.view.QueryView

// One object serves many callback roles; `kind` tells which role the constructor set up.
open class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) : DiagnosticsListener, ChildVisitor,
    AsyncTransform, CompleterResolver, FileChannelSource, AnimationCallback, c_2, ValueConsumer,
    PointerSelectionObserver, n2_2, FunctionMarker, StringResultCallback, IndexedAnimations, CollapsedSize,
    ZoneActionListener, ResponseCallback, QueryChangeListener, ViewUtils.OnApplyWindowInsetsListener, PathVisitor {

    constructor(handle: ServiceHandle) : this(handle, 18) {
        p0_2.i(handle)
    }

    constructor() : this(PatternCache(100), 6)

    constructor(field: Field) : this(field, 4) {
        // Without this, reflective reads and writes on a non-public field throw
        // IllegalAccessException.
        field.isAccessible = true
    }

    constructor(provider: CoordinatesProvider, offset: Long) : this(provider, 13)

    constructor(dampingRatio: Float, stiffness: Float) : this(SpringMotionSpec(dampingRatio, stiffness), 21)

    override fun getPaddingStart(): Int = (target as ExtendedFloatingActionButton).getCollapsedPadding()

    override fun accept(o: Any?) {
        SubscriptionHelper.setOnce(target as SubscribingObserver, o as Subscription)
    }

    override fun apply(o: Any?): ListenableResult = FutureUtils.immediateFuture((target as Transform).apply(o))

    override fun attachCompleter(completer: ResultCompleter): Any {
        val listFuture = target as ListFuture
        // A second attach fails this check, so each ListFuture gets exactly one completer.
        AppUtils.checkState("The result can only set once!", listFuture.completer == null)
        listFuture.completer = completer
        return "ListFuture[$this]"
    }

    override fun visit(path: NodePath, value: Any?, accumulator: Any?): Any? {
        when (this.kind) {
            28 -> {
                val node = value as DataNode
                @Suppress("UNCHECKED_CAST")
                val map = target as HashMap<String, Any?>
                // The key joins the pieces from start up to end with "/" and has no leading slash,
                // so pieces a, b give "a/b". An empty path gives "/".
                val start = path.start
                var str = "/"
                if (!path.isEmpty()) {
                    val sb = StringBuilder()
                    var i = start
                    while (i < path.end) {
                        if (i > start) {
                            sb.append("/")
                        }
                        sb.append(path.pieces[i].key)
                        i++
                    }
                    str = sb.toString()
                }
                map[str] = node.toValue(true)
                return null
            }
            else -> {
                val viewSet = value as ViewSet
                val syncEngine = target as SyncEngine
                val listenProvider = syncEngine.listenProvider
                // For a non-empty path with a complete view, only that view's listen is released.
                // Otherwise every view in the set is released and stops listening.
                if (!path.isEmpty() && viewSet.hasCompleteView()) {
                    val query = viewSet.completeView().query
                    val listenKey = SyncEngine.listenKeyFor(query)
                    syncEngine.release(query)
                    listenProvider.stopListening(listenKey)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    for (view in viewSet.views() as ArrayList<QueryView>) {
                        val query = view.query
                        val listenKey = SyncEngine.listenKeyFor(query)
                        syncEngine.release(query)
                        listenProvider.stopListening(listenKey)
                    }
                }
                return null
            }
        }
    }

    override fun onQueryChanged(value: String?) {
        val phoneContactsPickerActivity = target as PhoneContactsPickerActivity
        var value: String? = value
        // An empty query is treated as null, so clearing the field and a never-set query count as
        // the same value.
        if (TextUtils.isEmpty(value as CharSequence?)) {
            value = null
        }
        val str = phoneContactsPickerActivity.searchQuery
        // A reload happens only when the query actually changed, in either direction between null
        // and text.
        if (str == null && value == null || (str != null && str == value)) {
            return
        }
        phoneContactsPickerActivity.searchQuery = value
        phoneContactsPickerActivity.reloadContacts()
    }

    override fun onDrag(position: Long, mode: SelectionMode): Boolean {
        val handle = (target as CoordinatesProvider).invoke() as LayoutHandle?
        if (handle == null) {
            return true
        }
        if (!handle.isAttached()) {
            return false
        }
        @Suppress("UNUSED_VARIABLE")
        val registrarLocal: x0_2 = SelectionLocals.localRegistrar
        return false
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, o: Any?) {
        val str: String
        when (code) {
            1 -> str = "RESULT_INSTALL_SUCCESS"
            2 -> str = "RESULT_ALREADY_INSTALLED"
            3 -> str = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> str = "RESULT_NOT_WRITABLE"
            5 -> str = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> str = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> str = "RESULT_IO_EXCEPTION"
            8 -> str = "RESULT_PARSE_EXCEPTION"
            10 -> str = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> str = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> str = ""
        }
        // Codes 6, 7 and 8 are failures and are logged as errors with the passed throwable. Any
        // code not listed, such as 9, logs an empty message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, o as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val navigationRailView = target as NavigationRailView
        // A null h falls back to the view's fitsSystemWindows. i and j do the same for the bottom
        // and start edges.
        var booleanValue = navigationRailView.h ?: navigationRailView.getFitsSystemWindows()
        if (booleanValue) {
            padding.top += systemInsets.top
        }
        booleanValue = navigationRailView.i ?: navigationRailView.getFitsSystemWindows()
        if (booleanValue) {
            padding.bottom += systemInsets.bottom
        }
        booleanValue = navigationRailView.j ?: navigationRailView.getFitsSystemWindows()
        if (booleanValue) {
            // The start edge is the right side in RTL layouts, so it takes the right inset there.
            padding.start += if (ViewUtils.isLayoutRtl(view)) systemInsets.right else systemInsets.left
        }
        // Insets are added to the padding passed in, not to the view's current padding, so
        // repeated calls do not pile up.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    /**
     * Every index gets the same spring spec.
     */
    override fun get(i: Int): FloatMotionSpec = target as SpringMotionSpec

    override fun getHeight(): Int = (target as ExtendedFloatingActionButton).getCollapsedSize()

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        // The collapsed button is square, collapsed size on both sides.
        return ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize())
    }

    override fun getWidth(): Int = (target as ExtendedFloatingActionButton).getCollapsedSize()

    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel = (FileInputStream(target as File) as FileInputStream).getChannel()

    override fun i() {
        throw NullPointerException()
    }

    override fun onAddZone() {
        val zoneListAdapter = target as ZoneListAdapter
        val zoneAllActivity: ZoneAllActivity = zoneListAdapter.activity
        val group: MemberGroup = zoneListAdapter.group
        // The loading state and menu are reset before the branch, so both the premium path and the
        // zone path leave the list refreshed.
        zoneAllActivity.loading = false
        zoneAllActivity.supportInvalidateOptionsMenu()
        zoneAllActivity.adapter.notifyDataSetChanged()
        // Without premium, reaching the free limit opens the premium screen instead of the zone
        // editor. With a limit of 2 and 2 zones already present, the premium screen opens.
        if (!BillingManager.hasPremium() && zoneAllActivity.session().limits().freeZonesLimit <= group.zones.size) {
            val lock = AccessLevel.LOCK
            zoneAllActivity.startActivityForResult(PremiumActivity.createIntent(zoneAllActivity, lock), 19501)
            return
        }

        zoneAllActivity.startActivity(
            Intent(zoneAllActivity, ZoneActivity::class.java)
                .putExtra(
                    "com.brilabex.garvivo.android.EXTRA_GROUP",
                    group.getID()
                )
        )
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val inviteByPhoneViewModel = target as InviteByPhoneViewModel
        // Listeners see the true result before the model runs its completion handling.
        inviteByPhoneViewModel.resultSubject.onNext(true)
        inviteByPhoneViewModel.onRequestCompleted()
    }

    override fun l() {}

    override fun getPaddingEnd(): Int = (target as ExtendedFloatingActionButton).getCollapsedPadding()

    override fun onStart(position: Long, mode: SelectionMode, clickCount: Int): Boolean {
        val handle = (target as CoordinatesProvider).invoke() as LayoutHandle?
        if (handle != null) {
            return if (handle.isAttached()) {
                throw NullPointerException()
            } else false
        }
        return false
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.getContext().getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    override fun onCancel() {
        @Suppress("UNCHECKED_CAST")
        (target as ResumableContinuation<Unit>).resumeWith(Result.failure(CancellationException("Animation cancelled")))
    }

    override fun onError(message: String?) {
        (target as TaskCompletionSource<*>).setException(Exception(message))
    }

    override fun onFinish() {
        @Suppress("UNCHECKED_CAST")
        (target as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
    }

    override fun onSuccess(value: String?) {
        @Suppress("UNCHECKED_CAST")
        (target as TaskCompletionSource<String>).setResult(value)
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val transform = target as DrawTransform
        val canvas = transform.canvas()
        val size = transform.size()
        // The size long holds two float bit patterns, width in the high 32 bits and height in the
        // low 32. For example, a 100 x 50 area inset by left 10 and right 10 becomes 80 x 50.
        val widthBits = (size shr 32).toInt()
        val fullWidth = Float.fromBits(widthBits)
        val heightBits = size and 4294967295L
        val width = fullWidth - (right + left)
        val height = Float.fromBits(heightBits.toInt()) - (bottom + top)
        // The negated comparison also catches NaN, which plain `< 0` would let through. Insets
        // wider or taller than the current size give a negative dimension and end up here.
        if (!(width >= 0.0f) || !(height >= 0.0f)) {
            GraphicsErrors.illegalArgument("Width and height must be greater than or equal to zero")
        }
        // Width in the high 32 bits, height in the low 32 bits.
        transform.setSize(
            ((height.toRawBits().toLong() and 4294967295L) or
                    (width.toRawBits().toLong()
                            shl
                            32)))
        // Moving the origin to (left, top) makes drawing at 0,0 land at the inset corner. The
        // reduced size set above then covers the remaining area.
        canvas.translate(left, top)
    }

    fun matchesNationalNumber(sequence: CharSequence, description: NumberDescription): Boolean {
        val pattern = description.nationalPattern
        // An empty national pattern never matches.
        if (pattern.length != 0) {
            val matcher = (target as PatternCache).patternFor(pattern).matcher(sequence)
            // lookingAt only checks a prefix, so matches() is still needed to require the whole
            // sequence to fit the pattern.
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Any version other than 3 falls back to default values and is logged, not thrown. A
        // missing key still throws JSONException from getInt.
        if (version != 3) {
            Logger.DEFAULT.log(
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = V3SettingsTransform()
        }
        return transform.fromJson((target as Clock), json)
    }

    fun rotate(pivot: Long, degrees: Float) {
        val canvas = (target as DrawTransform).canvas()
        val xBits = (pivot shr 32).toInt()
        val x = Float.fromBits(xBits)
        val y = Float.fromBits((pivot and 4294967295L).toInt())
        // Translating to the pivot, rotating, then translating back rotates about the pivot rather
        // than the canvas origin. Reordering the three calls moves the centre of rotation.
        canvas.translate(x, y)
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -y)
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawTransform).canvas()
        val xBits = (pivot shr 32).toInt()
        val x = Float.fromBits(xBits)
        val y = Float.fromBits((pivot and 4294967295L).toInt())
        // Same translate, transform, translate-back order as rotate, so scaling is about the
        // pivot.
        canvas.translate(x, y)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -y)
    }

    fun showKeyboard() {
        val view = target as View?
        if (view != null) {
            // A view that edits text, or is in edit mode, takes focus itself. Otherwise the
            // window's current focus is used, and then the content root.
            val focused = if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus()
                view
            } else {
                view.getRootView().findFocus()
            }
            var candidate = focused
            if (focused == null) {
                candidate = view.getRootView().findViewById<View>(android.R.id.content)
            }
            // The keyboard is only requested for a view whose window has focus. The request is
            // posted, not made immediately.
            if (candidate != null && candidate.hasWindowFocus()) {
                candidate.post(com.google.android.material.bottomappbar.a_2(candidate, 3))
            }
        }
    }

    fun translate(x: Float, y: Float) {
        (target as DrawTransform).canvas().translate(x, y)
    }
}
