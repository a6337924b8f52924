package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.room.d1_2
import androidx.room.e1_2
import androidx.room.f1_2
import androidx.transition.Transition
import b1.g0_2
import com.facebook.FacebookSdk
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.data.api.UserRegisterResponse
import com.brilabex.garvivo.android.invites.InvitationActivity
import com.brilabex.garvivo.android.invites.qr.InviteViaQrFragment
import com.brilabex.garvivo.android.invites.qr.scan.ScanQrInviteActivity
import com.brilabex.garvivo.android.login.LoginFragmentRegister
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.UserPreferences
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import analytics.events.AnalyticsTracker
import analytics.events.Analytics
import analytics.events.GroupJoinedEvent
import app.dispatch5.GroupManager
import app.logger.ui.DebugLogger
import app.ui.callbacks.PseudoInvitationsViewModel
import push.messaging.FcmTokenRegistrar
import onboarding.wifeinvite.OnboardingWifeInviteViewModel
import ov.q0_2

/** Single dispatching block for all 15 inline callback types.
 *  Branches on [kind]. */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : k6.d_2,
    gk.f_2,
    nt.e0_2,
    nt.e_2,
    nt.n_2,
    me.o_2,
    kg.p_2,
    st.a_2,
    d0.r2_2,
    o0.a_2,
    com.google.android.material.navigation.n_2,
    m5.i,
    ne.b_2,
    kg.o_2,
    o6.z_2 {
    // ---- Constructors ----

    constructor(processor: u0.e_2, dynamicRange: d0.h0_2) : this(13, processor, dynamicRange) {
        val map = Collections.EMPTY_MAP
    }

    constructor(processor: v0.f_2, dynamicRange: d0.h0_2) : this(16, processor, dynamicRange) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Kind 0 keeps the control in first and the callback list in second; the owner argument is not
     * kept.
     */
    constructor(owner: j_2, control: d0.s_2, callbacks: ArrayList<*>) : this(
        0,
        control,
        callbacks,
    )

    /**
     * Kinds 21, 22 and 25 have their own branches. Every other kind treats first as the image
     * capture and second as the capture stage list.
     */
    override fun apply(o: Any?): sj.b_2 {
        when (kind) {
            21 -> {
                val session = first as w.g1_2
                val surface: k0.i1_2 = second as k0.c2_2
                session.b()
                surface.a()
                return session.n()
            }
            22 -> {
                val pipeline = first as w.m0_2
                val pending = second as m5.k_2
                // Three seconds becomes 3000 ms, the wait passed along with the pending future.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val scheduler: ScheduledExecutorService = pipeline.c
                return com.facebook.applinks.b_2.y(fm.h_2(pending, scheduler, timeoutMillis, 4))
            }
            25 -> {
                val session = first as w.c2_2
                val surfaces = second as ArrayList<*>
                val list = o as List<*>
                td.a_2.r("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list)
                val future: sj.b_2
                // With no surfaces the session cannot open, so the result is a failed future
                // instead of an empty success.
                if (list.isEmpty()) {
                    future = o0.l_2(
                        IllegalArgumentException("Unable to open capture session without surfaces"),
                        1,
                    )
                } else if (list.contains(null)) {
                    // A null in the results marks a closed surface. The surfaces list runs
                    // parallel to the results, so the first null's index picks which surface to
                    // report.
                    future = o0.l_2(
                        k0.i1_2.a_2(
                            "Surface closed",
                            surfaces[list.indexOf(null)] as k0.i1_2,
                        ),
                        1,
                    )
                } else {
                    // Succeeds only when every surface came back non-null.
                    future = o0.j_2.e(list)
                }
                return future
            }
            else -> {
                val imageCapture = first as y0.i
                val captureStages = second as List<*>
                val videoCaptureTimer = imageCapture.c
                val qualityConfig = (captureStages[0] as k0.b1_2).b
                // Defaults to 100 when the first stage's config has no entry for this option,
                // because g throws IllegalArgumentException then.
                var qualityOption: Any? = 100
                try {
                    qualityOption = qualityConfig.g(k0.b1_2.j)
                } catch (e: IllegalArgumentException) {
                }
                // This throws if the option is present but holds null; the defaults only cover a
                // missing key.
                val videoQuality: Int = Objects.requireNonNull(qualityOption as Int?)
                val channelsConfig = (captureStages[0] as k0.b1_2).b
                // Defaults to 0 when the option is absent.
                var channelsOption: Any? = 0
                try {
                    channelsOption = channelsConfig.g(k0.b1_2.i)
                } catch (e: IllegalArgumentException) {
                }
                val audioChannels: Int = Objects.requireNonNull(channelsOption as Int?)
                val videoPipeline = videoCaptureTimer.b as y0.d_2
                val videoCapture = videoPipeline.t
                // A missing video capture gives a failed future rather than an exception, so
                // callers always get a future back.
                return if (videoCapture != null) {
                    videoCapture.a.b(videoQuality, audioChannels)
                } else {
                    o0.l_2(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
            }
        }
    }

    /** Loads the next events for the transport context, topping up with the other
     *  priorities, and attaches the stored metadata to each event. */
    override fun apply_2(o: Any?): Any? {
        val store = first as me.q_2
        val transportContext = second as fe.w_2
        val sqLiteDatabase = o as SQLiteDatabase
        val config = store.d
        // Loads up to config.b events for the context's own priority first.
        val result = store.m(sqLiteDatabase, transportContext, config.b)

        // Tops up from the other priorities in enum order. For example, a limit of 200 with 150
        // loaded asks the next priority for 50 more.
        for (priority in ce.e_2.values()) {
            if (priority != transportContext.c()) {
                val remaining = config.b - result.size
                // Stops as soon as the limit is reached, so later priorities are never queried.
                if (remaining <= 0) break
                result.addAll(store.m(sqLiteDatabase, transportContext.d(priority), remaining))
            }
        }

        // Groups metadata rows by event id, because one event can have several rows.
        val hashMap = HashMap<Long, MutableSet<me.p_2>>()
        // Builds a clause such as "event_id IN (4,7,9)", with no comma after the last id.
        val sb = StringBuilder("event_id IN (")
        for (index in 0 until result.size) {
            sb.append((result[index] as me.l_2).b())
            if (index < result.size - 1) sb.append(',')
        }
        sb.append(')')

        sqLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                var set = hashMap[eventId]
                if (set == null) {
                    set = HashSet()
                    hashMap[eventId] = set
                }
                set.add(me.p_2(cursor.getString(1), cursor.getString(2)))
            }
        }

        // Events are replaced in place, so the result keeps its order and size.
        for (index in result.indices) {
            val event = result[index] as me.l_2
            // Events without metadata rows stay as they were.
            if (!hashMap.containsKey(event.b())) {
                continue
            }

            val builder = event.a().i()
            for (entry in hashMap[event.b()]!!) {
                builder.a(entry.a, entry.b)
            }

            // Rebuilds the event with the same b() and c() and the merged metadata.
            result[index] = me.b_2(event.b(), event.c(), builder.c())
        }

        return result
    }

    override fun a(
        item: MenuItem,
    ): Boolean {
        val navController = first as g8.v_2
        val view: View = second as NavigationView
        val builder = g8.i0_2.a_2()
        // Becomes false if navigation throws or lands on a destination that doesn't match the
        // item.
        var handled = true
        builder.a = true
        builder.b = true
        val state = navController.b
        val current = state.g()!!
        val graph = current.c!!
        // The animation set depends on the type of the destination the item's id resolves to.
        if (graph.l(item.itemId) is g8.a_2.b_2) {
            builder.f = l8.c_2.nav_default_enter_anim
            builder.g = l8.c_2.nav_default_exit_anim
            builder.h = l8.c_2.nav_default_pop_enter_anim
            builder.i = l8.c_2.nav_default_pop_exit_anim
        } else {
            builder.f = l8.d_2.nav_default_enter_anim
            builder.g = l8.d_2.nav_default_exit_anim
            builder.h = l8.d_2.nav_default_pop_enter_anim
            builder.i = l8.d_2.nav_default_pop_exit_anim
        }
        // The pop-back settings below apply only when neither bit of 0x30000 is set in the item's
        // order.
        if ((item.order and 0x30000) == 0) {
            val rootGraph = state.h()
            builder.c = (lv.y_2.n(
                lv.s_2.e(
                    rootGraph,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.e_2(23),
                ),
            ) as g8.d0_2).b.e
            builder.d = false
            builder.e = true
        }
        val options = builder.a()

        // Navigates first, then checks where it actually landed.
        try {
            navController.b(item.itemId, options)
            val destination = state.g()
            if (destination == null || !l8.b_2.b(item.itemId, destination)) {
                handled = false
            }
        } catch (e: IllegalArgumentException) {
            val navContext = j8.e_2(navController.a)
            val itemId = item.itemId
            Log.i(
                "NavigationUI",
                f.d_2.j(
                    "Ignoring onNavDestinationSelected for MenuItem ",
                    g8.d0_2.a_2.a(navContext, itemId),
                    " as it cannot be found from the current destination ",
                ).append(state.g()).toString(),
                e,
            )
            // An id that can't be reached from the current destination is logged and reported as
            // unhandled, never rethrown.
            handled = false
        }

        // The drawer or sheet is dismissed only after a handled selection. A parent of type f7.d_2
        // is closed; otherwise the view's behavior, if one is found, gets 5.
        if (handled) {
            val parent = view.parent
            if (parent is f7.d_2) {
                parent.close()
            } else {
                val behavior = l8.b_2.a(view)
                behavior?.let {
                    it.L(5)
                }
            }
        }

        return handled
    }

    /**
     * The returned string serves only as a label for the completer.
     */
    override fun attachCompleter(completer: m5.h_2): Any {
        when (kind) {
            0 -> {
                val control = first as d0.s_2
                val callbacks = second as ArrayList<Any?>
                // The callback is both added to the shared list and registered with the control.
                val callback = app.dispatch3.i(completer, control)
                callbacks.add(callback)
                (control as k0.k0_2).m(xc.g_2.n(), callback)
                return "waitForCaptureResult"
            }
            1 -> {
                val textureView = first as d0_2
                val surface = second as Surface
                td.a_2.r("TextureViewImpl", "Surface set on Preview.")
                // The completer is handed on with the surface so the request can finish it.
                textureView.h.b(surface, xc.g_2.n(), g0_2(completer, 3))
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }
            13 -> {
                val processor = first as u0.e_2
                val dynamicRange = second as d0.h0_2
                val map = Collections.EMPTY_MAP
                processor.e(
                    com.facebook.login.d0_2(processor, dynamicRange, completer),
                    ap.b_2(21),
                )
                return "Init GlRenderer"
            }
            16 -> {
                val processor = first as v0.f_2
                val dynamicRange = second as d0.h0_2
                val map = Collections.EMPTY_MAP
                processor.e(
                    com.facebook.login.d0_2(processor, dynamicRange, completer),
                    ap.b_2(21),
                )
                return "Init GlRenderer"
            }
            23 -> {
                val pipeline = first as w.m0_2
                val reference = second as AtomicReference<*>
                // The work runs on the executor from xc.g_2.x() rather than on the caller's
                // thread.
                xc.g_2.x()
                    .execute(
                        ve.g_2(pipeline, reference, completer, 3),
                    )
                return "OnScreenFlashStart"
            }
            else -> {
                val focusControl = first as w.o1_2
                val action = second as d0.k0_2
                focusControl.b.execute(ve.g_2(focusControl, completer, action, 4))
                return "startFocusAndMetering"
            }
        }
    }

    override fun b(transformation: d0.k_2) {
        val processor = first as u0.e_2
        val request = second as d0.s2_2
        // YUV input is used only when both request.c.a() and transformation.d hold.
        val inputFormat = if (request.c.a() && transformation.d) {
            w0.g_2.YUV
        } else {
            w0.g_2.DEFAULT
        }
        val renderer = processor.a
        w0.j_2.d(renderer.a, true)
        w0.j_2.c(renderer.c)
        // The renderer is reconfigured only when the format really changes.
        if (renderer.l != inputFormat) {
            renderer.l = inputFormat
            renderer.k(renderer.m)
        }
    }

    override fun c(
        s: Any?,
        taskSource: kg.k_2,
    ) {
        val api = first as re.h_2
        val request = second as qe.d2_2
        val client = s as re.d_2
        val callback = re.c_2(taskSource, api.e)
        (client as re.l_2).d(request, callback)
    }

    /** Starts the block from [second] as a coroutine bound to the given emitter. */
    override fun d(emitter: cu.a_2) {
        val baseContext = first as CoroutineContext
        val block = second as f1_2
        // The context is built on top of [first].
        val context = ov.y_2.a(kotlin.coroutines.g_2.a, baseContext, true)
        val dispatcher = q0_2.a
        // The dispatcher q0_2.a is added only when the context is not that dispatcher and has
        // nothing under key q9. An existing entry wins.
        val coroutineContext = if (context !== dispatcher && context.get(kotlin.coroutines.d_2.q9) == null) {
            context.plus(dispatcher)
        } else {
            context
        }
        // The emitter is wired to the coroutine before start, so the link exists from the first
        // step of the block.
        val coroutine: ov.a_2 = vv.d_2(coroutineContext, emitter)
        tt.d_2.h(emitter, tt.b_2(vv.a_2(coroutine)))
        coroutine.t0(ov.d0_2.DEFAULT, coroutine, block)
    }

    override fun e(container: gk.y_2?): Any? {
        val sectionName = first as String
        val component = second as gk.c_2
        // endSection sits in finally, so the trace section closes even when e throws.
        return try {
            Trace.beginSection(sectionName)
            component.f.e(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun execute(): Any? {
        when (kind) {
            4 -> {
                val uploader = first as le.h_2
                val eventIds = second as Iterable<*>
                val store = uploader.c as me.q_2
                // With no ids, no DELETE is built or run.
                if (eventIds.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + me.q_2.p(eventIds)
                    store.h().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = first as le.h_2
                val counts = second as HashMap<*, *>
                // Each key's count is recorded under INVALID_PAYLOD, widened from Int to Long.
                for (entry in counts.entries) {
                    val store = uploader.i
                    val count = (entry.value as Int).toLong()
                    val key = entry.key as String
                    (store as me.q_2).n(count, ie.c_2.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Every step is guarded by rd.a_2; failures are handed to rd.a_2.a with the class instead of
     * propagating.
     */
    fun f() {
        val settings = first as com.facebook.internal.y_2?
        if (!rd.a_2.b(xc.d_2::class.java)) {
            try {
                val appId = second as String
                // Stays false unless the q0_2 check runs and succeeds.
                var enabled = false
                val autoLogEnabled = settings != null && settings.j
                val sdk = FacebookSdk.a
                val userSettings = com.facebook.q0_2.a
                if (!rd.a_2.b(com.facebook.q0_2::class.java)) {
                    try {
                        com.facebook.q0_2.a.e()
                        enabled = com.facebook.q0_2.g.a()
                    } catch (th: Throwable) {
                        rd.a_2.a(com.facebook.q0_2::class.java, th)
                    }
                }
                if (autoLogEnabled && enabled) {
                    val eventHelper = xc.d_2.a
                    if (!rd.a_2.b(eventHelper)) {
                        try {
                            // The flag is set before the task is queued, so later calls skip
                            // queueing it again.
                            if (!xc.d_2.h) {
                                xc.d_2.h = true
                                FacebookSdk.d().execute(com.facebook.appevents.u_2(appId, 2))
                            }
                        } catch (th: Throwable) {
                            rd.a_2.a(eventHelper, th)
                        }
                    }
                }
            } catch (th2: Throwable) {
                rd.a_2.a(xc.d_2::class.java, th2)
            }
        }
    }

    fun g(emitter: xt.c_2) {
        val baseContext = first as CoroutineContext
        val block = second as d1_2
        val context = ov.y_2.a(kotlin.coroutines.g_2.a, baseContext, true)
        val dispatcher = q0_2.a
        val coroutineContext = if (context !== dispatcher && context.get(kotlin.coroutines.d_2.q9) == null) {
            context.plus(dispatcher)
        } else {
            context
        }
        val coroutine: ov.a_2 = vv.b_2(coroutineContext, emitter)
        tt.d_2.h(emitter, tt.b_2(vv.a_2(coroutine)))
        coroutine.t0(ov.d0_2.DEFAULT, coroutine, block)
    }

    /** Pads the view by the insets and keeps [first] 32dp above the bottom inset. */
    override fun h(
        view: View,
        insets: o6.t1_2,
    ): o6.t1_2 {
        val button = first as View
        val fragment: Fragment = second as InviteViaQrFragment
        // The bottom inset is not used as padding; it goes into the button margin instead.
        val systemInsets = insets.a.g(519)

        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, 0)
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        val i: Int = systemInsets.d
        // 32dp in pixels. At density 2.0 with a 48px bottom inset, the margin is 64 + 48 = 112px.
        val scale = (32 * fragment.resources.displayMetrics.density).toInt()
        layoutParams.bottomMargin = i + scale
        button.layoutParams = layoutParams

        // The insets are returned unchanged.
        return insets
    }

    fun i(emitter: zt.c_2) {
        val baseContext = first as CoroutineContext
        val block = second as e1_2
        val context = ov.y_2.a(kotlin.coroutines.g_2.a, baseContext, true)
        val dispatcher = q0_2.a
        val coroutineContext = if (context !== dispatcher && context.get(kotlin.coroutines.d_2.q9) == null) {
            context.plus(dispatcher)
        } else {
            context
        }
        val coroutine: ov.a_2 = vv.c_2(coroutineContext, emitter)
        tt.d_2.h(emitter, tt.b_2(vv.a_2(coroutine)))
        coroutine.t0(ov.d0_2.DEFAULT, coroutine, block)
    }

    override fun invoke(o: Any?) {
        val state = first as re.b_2
        val event = second as vf.w_2
        val listener = o as re.d_2 as re.l_2
        val config = state.d
        // Without config, the listener is left untouched.
        if (config != null) {
            val source = event.c
            val code = event.d
            val formatter = listener.b
            val text = formatter.b(state.b, config)
            val message = re.k_2(source, code, text)
            // Types 0 and 2 share slot o; any other type is ignored.
            when (event.b) {
                0, 2 -> listener.o = message
                1 -> listener.p = message
                3 -> listener.q = message
            }
        }
    }

    /**
     * The transition is cancelled before the runnable runs.
     */
    override fun onCancel() {
        val transition = first as Transition
        val runnable = second as androidx.fragment.app.c2_2
        transition.cancel()
        runnable.run()
    }

    override fun run() {
        when (kind) {
            8 -> {
                val invite = first as ar.c_2
                val viewModel = second as PseudoInvitationsViewModel
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("insertGroups processSuccessfulLoginData success!")
                // The invite is marked done, and so is its entry at index invite.a in the view
                // model's list.
                invite.g = true
                val invites = viewModel.d
                // With an empty list, nothing is written to preferences.
                if (!invites.isEmpty()) {
                    (invites[invite.a] as ar.c_2).g = true
                    // Only entries not yet marked are kept, stored as JSON under
                    // PSEUDO_PENDING_INVITES.
                    val pending = ArrayList<Any?>()
                    for (item in invites) {
                        if (!(item as ar.c_2).g) {
                            pending.add(item)
                        }
                    }
                    val preferences = viewModel.c
                    val json = Gson().toJson(pending)
                    com.airbnb.lottie.n_2.w(preferences.a, "PSEUDO_PENDING_INVITES", json)
                }

                PseudoInvitationsViewModel.a(viewModel)
            }
            9 -> {
                val activity = first as BaseActivity?
                val viewModel = second as OnboardingWifeInviteViewModel
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("OnboardingWifeInviteViewModel join SUCCESS next")
                // The activity must be non-null here, or !! throws.
                activity!!.q().E()
                viewModel.d.onNext(java.lang.Boolean.TRUE)
            }
            15 -> {
                val activity = first as ScanQrInviteActivity
                val resultActivity: Activity = second as ScanQrInviteActivity
                val logger = DebugLogger.FL_DEBUG_LOGGER
                ac.k_2.E("ScanQrInviteActivity insertGroups processSuccessfulLoginData success!")

                // The joined event is sent to every registered tracker, and each send is logged.
                val name = GroupJoinedEvent.instance.eventName
                for (tracker in Analytics.trackers.map.values) {
                    tracker.logEvent(name)
                    ac.k_2.J(a8.d_2.m(StringBuilder("[").append(tracker), "] : ", name))
                }

                // When n is set, the activity returns -1 (RESULT_OK) to its caller instead of
                // opening the main screen.
                if (activity.n) {
                    val resultLogger = DebugLogger.FL_DEBUG_LOGGER
                    ac.k_2.E("ScanQrInviteActivity RESULT_OK")
                    resultActivity.setResult(-1)
                } else {
                    // The main screen opens only when a member is known, showing that member and
                    // the group in GroupManager.d.
                    val member = com.facebook.appevents.h_2.a
                    if (member != null) {
                        val intent = Intent(activity, MainActivity::class.java)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", member.c)
                            .putExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", GroupManager.d)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                        activity.startActivity(intent)
                    }
                }
                // The activity finishes on every path.
                resultActivity.finish()
            }
            17 -> {
                val fcm = first as FcmTokenRegistrar
                val context = second as Context
                // Writes null under FcmId.
                com.airbnb.lottie.n_2.w(UserPreferences.b(context).a, "FcmId", null)
            }
            else -> {
                // Nothing happens if the activity is gone, is not a BaseActivity, or the fragment
                // is no longer added.
                val fragment = first as LoginFragmentRegister
                val result = second as UserRegisterResponse
                (fragment.activity as BaseActivity?)?.let { baseActivity ->
                    if (fragment.isAdded) {
                        // A pending family invitation takes precedence over opening the first
                        // group.
                        when {
                            result.PendingFamilyInvitation -> {
                                val intent = Intent(baseActivity, InvitationActivity::class.java)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_GROUPID", result.PendingFamilyID)
                                    .putExtra("com.brilabex.garvivo.android.EXTRA_FROM_NAME", result.PendingInvitationFrom)
                                fragment.startActivityForResult(intent, 1)
                            }
                            // The keyboard is hidden before showInviteFragment is called; Groups must be non-empty
                            // here, or index 0 throws.
                            baseActivity is WelcomeActivity -> {
                                val activity1 = baseActivity
                                val d = fragment.d
                                (activity1.getSystemService("input_method") as InputMethodManager)
                                    .hideSoftInputFromWindow(d.windowToken, 0)
                                activity1.showInviteFragment(result.Groups[0].ID)
                            }
                        }
                    }
                }
            }
        }
    }
}
