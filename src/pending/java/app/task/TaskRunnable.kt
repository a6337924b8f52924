package app.task

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Trace
import android.util.Log
import android.view.View
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import com.google.firebase.messaging.o_2
import com.brilabex.garvivo.android.utils.EventType
import org.json.JSONException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * One Runnable whose work is chosen by type. Types 0 and 5 run the same ad visibility pass over
 * different registries, 1 and 6 post two callbacks, 2 tidies executors, 3 reports members and
 * repeats, 4 runs one step inside a trace section, and 7 only changes toString.
 */
class TaskRunnable(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Ad view visibility pass
                val treeWalker = co.b_2.g
                treeWalker.b.clear()
                for (session in Collections.unmodifiableCollection(yn.c_2.c.b)) {
                }
                // Start time of the pass, used below to compute the elapsed time.
                treeWalker.f = System.nanoTime()
                val processor = treeWalker.c
                val publisher = treeWalker.e
                val cache = treeWalker.d
                val reasonsById = cache.g
                val friendlyViews = cache.b
                val sessionIdsByView = cache.a
                val rootViews = cache.d
                val pipSessionIds = cache.h
                val viewsById = cache.c
                val visibleIds = cache.e
                val hiddenIds = cache.f
                val registry = yn.c_2.c
                if (registry != null) {
                    for (session in Collections.unmodifiableCollection(registry.b)) {
                        val view = session.d.get()
                        val sessionId = session.h
                        // Only sessions with f set and g clear are examined, and all others are
                        // left out of both reports.
                        if (session.f && !session.g) {
                            if (view != null) {
                                // Find the activity hosting the ad view, if any
                                var context: Context? = view.context
                                var activity: Activity? = null
                                while (context is ContextWrapper) {
                                    if (context is Activity) {
                                        activity = context
                                        break
                                    }
                                    context = context.baseContext
                                }
                                val inPictureInPictureMode =
                                    activity != null && activity.isInPictureInPictureMode
                                if (inPictureInPictureMode) {
                                    pipSessionIds.add(sessionId)
                                }
                                val reason: String? = run {
                                    if (!view.isAttachedToWindow) {
                                        return@run "notAttached"
                                    }
                                    // The focus cache outlives the pass because it is not cleared
                                    // with the other collections below. The first time a view
                                    // lacks window focus, false is stored and the view is treated
                                    // as focused. Only a stored true hides it as "noWindowFocus",
                                    // and regaining focus drops the entry.
                                    val focusCache = cache.i
                                    val lostFocus: Boolean
                                    if (view.hasWindowFocus()) {
                                        focusCache.remove(view)
                                        lostFocus = false
                                    } else if (focusCache.containsKey(view)) {
                                        lostFocus = focusCache[view] as Boolean
                                    } else {
                                        lostFocus = false
                                        focusCache[view] = false
                                    }
                                    // In picture-in-picture mode a missing window focus does not
                                    // hide the ad, and the parent walk below still decides.
                                    if (lostFocus && !inPictureInPictureMode) {
                                        return@run "noWindowFocus"
                                    }
                                    // Walks from the ad view up through its parents, and the first
                                    // non-null result for any view in the chain becomes the hidden
                                    // reason. Ancestors are kept in rootViews only when the whole
                                    // chain passes.
                                    val visited = HashSet<View>()
                                    var current: View? = view
                                    while (current != null) {
                                        val hiddenReason = gd.d_2.g(current)
                                        if (hiddenReason != null) {
                                            return@run hiddenReason
                                        }
                                        visited.add(current)
                                        // The walk stops at the first parent that is not a View,
                                        // such as the window root.
                                        current = current.parent as? View
                                    }
                                    rootViews.addAll(visited)
                                    null
                                }
                                if (reason == null) {
                                    visibleIds.add(sessionId)
                                    sessionIdsByView[view] = sessionId
                                    // A friendly view shared by several visible sessions keeps one
                                    // entry that collects every session id, for example one entry
                                    // holding two ids for two ads.
                                    for (friendly in session.c.a) {
                                        val friendlyView = friendly.a.get() ?: continue
                                        val details = friendlyViews[friendlyView]
                                        if (details != null) {
                                            details.b.add(sessionId)
                                            continue
                                        }
                                        friendlyViews[friendlyView] = co.c_2.a_2(friendly, sessionId)
                                    }
                                } else if (reason != "noWindowFocus") {
                                    hiddenIds.add(sessionId)
                                    viewsById[sessionId] = view
                                    reasonsById[sessionId] = reason
                                }
                            } else {
                                hiddenIds.add(sessionId)
                                reasonsById[sessionId] = "noAdView"
                            }
                        }
                    }
                }
                // One timestamp is shared by every task queued in this pass.
                val nanoTime: Long = System.nanoTime()
                val stateBuilder = processor.b
                if (hiddenIds.size > 0) {
                    // Each hidden session gets its own state and task. Visible sessions share a
                    // single state and one task below.
                    for (sessionId in hiddenIds) {
                        val state = stateBuilder.a(null)
                        val view = viewsById[sessionId]
                        val viewProcessor = processor.a
                        val reason = reasonsById[sessionId]
                        if (reason != null) {
                            val reasonState = viewProcessor.a(view)
                            // Each put is guarded on its own, so a failure setting the id still
                            // leaves the reason to be tried.
                            try {
                                reasonState.put("adSessionId", sessionId)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e)
                            }
                            try {
                                reasonState.put("notVisibleReason", reason)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e)
                            }
                            bo.b_2.c(state, reasonState)
                        }
                        bo.b_2.d(state)
                        val sessionIds = HashSet<String>()
                        sessionIds.add(sessionId)
                        val queue = publisher.b
                        val task: eo.c_2 = eo.f_2(publisher, sessionIds, state, nanoTime)
                        // The task is linked to its queue before being appended. queue.a() is
                        // called only while queue.c is null, and otherwise the task is just
                        // appended.
                        task.a = queue
                        queue.b.add(task)
                        if (queue.c == null) {
                            queue.a()
                        }
                    }
                }
                if (visibleIds.size > 0) {
                    val state = stateBuilder.a(null)
                    stateBuilder.a(null, state, treeWalker, true, false)
                    bo.b_2.d(state)
                    val queue = publisher.b
                    val task: eo.c_2 = eo.g_2(publisher, visibleIds, state, nanoTime)
                    task.a = queue
                    queue.b.add(task)
                    if (queue.c == null) {
                        queue.a()
                    }
                } else {
                    val queue = publisher.b
                    val task: eo.c_2 = eo.e_2(publisher)
                    task.a = queue
                    queue.b.add(task)
                    if (queue.c == null) {
                        queue.a()
                    }
                }
                // Per-pass collections are emptied so the next pass starts fresh. The focus cache
                // is deliberately not among them.
                sessionIdsByView.clear()
                friendlyViews.clear()
                viewsById.clear()
                rootViews.clear()
                visibleIds.clear()
                hiddenIds.clear()
                reasonsById.clear()
                cache.j = false
                pipSessionIds.clear()
                val elapsed = System.nanoTime() - treeWalker.f
                val timeLoggers = treeWalker.a
                if (timeLoggers.size > 0) {
                    val iterator = timeLoggers.iterator()
                    if (iterator.hasNext()) {
                        // Any registered time logger is rejected
                        if (iterator.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(elapsed)
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
                // After the pass the keyguard lock state is refreshed. Without a held context it
                // stays unchanged.
                val lockState = yn.k_2.d
                val context = lockState.a.get()
                if (context != null) {
                    val deviceLocked =
                        (context.getSystemService("keyguard") as KeyguardManager).isDeviceLocked
                    lockState.a(lockState.b, deviceLocked)
                    lockState.c = deviceLocked
                }
            }

            1 -> {
                // Posts j now and k 200 ms later, and does nothing while the handler is null.
                val handler = co.b_2.i
                if (handler != null) {
                    handler.post(co.b_2.j)
                    co.b_2.i.postDelayed(co.b_2.k, 200L)
                }
            }

            2 -> { // Drop shut-down executors and purge the rest
                // Iterates a copy of the keys so removing entries during the loop does not throw
                // ConcurrentModificationException. purge() removes cancelled tasks from a live
                // executor's queue.
                for (executor in ArrayList(eu.y_2.d.keys)) {
                    if (executor.isShutdown) {
                        eu.y_2.d.remove(executor)
                    } else {
                        executor.purge()
                    }
                }
            }
            3 -> { // Report members with a first flight, then repeat every 10 seconds
                val memberStore = MemberManager.memberStore
                val prefs = GroupManager.prefs
                // Throws if groups is null, and the group!! below throws on a null group.
                val groups = GroupManager.groups!!
                for (group in groups) {
                    for (member in group!!.members) {
                        // Only members with a first flight who pass isOwnUserOrPremium are
                        // reported, each in its own event carrying one id.
                        if (member.firstFlight != null && MemberManager.sessionLazy.value.isOwnUserOrPremium(
                                member.id
                            )
                        ) {
                            o_2.c().f(
                                EventType.MemberLocationChanged,
                                longArrayOf(member.id)
                            )
                        }
                    }
                }
                // Every run posts itself again after 10 seconds with no stop condition, so posting
                // it from a second place starts a second loop.
                MemberManager.mainHandler.postDelayed(this, 10_000L)
            }

            4 -> {
                // beginSection and endSection stay paired on both paths, and a failure is rethrown
                // after its section is closed.
                try {
                    k6.k_2.a
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run")
                    if (n7.n_2.d()) {
                        n7.n_2.a().e()
                    }
                } catch (e: Throwable) {
                    k6.k_2.a
                    Trace.endSection()
                    throw e
                }
                Trace.endSection()
            }

            // Same pass as type 0 with no picture-in-picture handling and no lock-state refresh
            // afterwards.
            5 -> { // Ad view visibility pass
                val treeWalker = no.a_2.g
                treeWalker.b.clear()
                for (session in Collections.unmodifiableCollection(jo.c_2.c.b)) {
                }
                treeWalker.f = System.nanoTime()
                val processor = treeWalker.c
                val publisher = treeWalker.e
                val cache = treeWalker.d
                val reasonsById = cache.g
                val friendlyViews = cache.b
                val sessionIdsByView = cache.a
                val rootViews = cache.d
                val viewsById = cache.c
                val visibleIds = cache.e
                val hiddenIds = cache.f
                val registry = jo.c_2.c
                if (registry != null) {
                    for (session in Collections.unmodifiableCollection(registry.b)) {
                        val view = session.d.get()
                        val sessionId = session.h
                        if (session.f && !session.g) {
                            if (view != null) {
                                val reason: String? = run {
                                    if (!view.isAttachedToWindow) {
                                        return@run "notAttached"
                                    }
                                    val focusCache = cache.h
                                    val lostFocus: Boolean
                                    if (view.hasWindowFocus()) {
                                        focusCache.remove(view)
                                        lostFocus = false
                                    } else if (focusCache.containsKey(view)) {
                                        lostFocus = focusCache[view] as Boolean
                                    } else {
                                        lostFocus = false
                                        focusCache[view] = false
                                    }
                                    // No picture-in-picture exception here, so a stored lost focus
                                    // always hides the ad.
                                    if (lostFocus) {
                                        return@run "noWindowFocus"
                                    }
                                    val visited = HashSet<View>()
                                    var current: View? = view
                                    while (current != null) {
                                        val hiddenReason = ov.f0_2.e(current)
                                        if (hiddenReason != null) {
                                            return@run hiddenReason
                                        }
                                        visited.add(current)
                                        current = current.parent as? View
                                    }
                                    rootViews.addAll(visited)
                                    null
                                }
                                if (reason == null) {
                                    visibleIds.add(sessionId)
                                    sessionIdsByView[view] = sessionId
                                    for (friendly in session.c) {
                                        val friendlyView = friendly.a.get() ?: continue
                                        val details = friendlyViews[friendlyView]
                                        if (details != null) {
                                            details.b.add(sessionId)
                                            continue
                                        }
                                        friendlyViews[friendlyView] = no.b_2.a_2(friendly, sessionId)
                                    }
                                } else if (reason != "noWindowFocus") {
                                    hiddenIds.add(sessionId)
                                    viewsById[sessionId] = view
                                    reasonsById[sessionId] = reason
                                }
                            } else {
                                hiddenIds.add(sessionId)
                                reasonsById[sessionId] = "noAdView"
                            }
                        }
                    }
                }
                val nanoTime: Long = System.nanoTime()
                val stateBuilder = processor.b
                if (hiddenIds.size > 0) {
                    for (sessionId in hiddenIds) {
                        val state = stateBuilder.a(null)
                        val view = viewsById[sessionId]
                        val viewProcessor = processor.a
                        val reason = reasonsById[sessionId]
                        if (reason != null) {
                            val reasonState = viewProcessor.a(view)
                            try {
                                reasonState.put("adSessionId", sessionId)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e)
                            }
                            try {
                                reasonState.put("notVisibleReason", reason)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e)
                            }
                            mo.b_2.c(state, reasonState)
                        }
                        mo.b_2.d(state)
                        val sessionIds = HashSet<String>()
                        sessionIds.add(sessionId)
                        val queue = publisher.b
                        val task: oo.c_2 = oo.f_2(publisher, sessionIds, state, nanoTime)
                        task.a = queue
                        queue.b.add(task)
                        if (queue.c == null) {
                            queue.a()
                        }
                    }
                }
                if (visibleIds.size > 0) {
                    val state = stateBuilder.a(null)
                    stateBuilder.a(null, state, treeWalker, true, false)
                    mo.b_2.d(state)
                    val queue = publisher.b
                    val task: oo.c_2 = oo.g_2(publisher, visibleIds, state, nanoTime)
                    task.a = queue
                    queue.b.add(task)
                    if (queue.c == null) {
                        queue.a()
                    }
                } else {
                    val queue = publisher.b
                    val task: oo.c_2 = oo.e_2(publisher)
                    task.a = queue
                    queue.b.add(task)
                    if (queue.c == null) {
                        queue.a()
                    }
                }
                sessionIdsByView.clear()
                friendlyViews.clear()
                viewsById.clear()
                rootViews.clear()
                visibleIds.clear()
                hiddenIds.clear()
                reasonsById.clear()
                cache.i = false
                val elapsed = System.nanoTime() - treeWalker.f
                val timeLoggers = treeWalker.a
                if (timeLoggers.size > 0) {
                    val iterator = timeLoggers.iterator()
                    if (iterator.hasNext()) {
                        // Any registered time logger is rejected
                        if (iterator.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(elapsed)
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
            6 -> {
                val handler = no.a_2.i
                if (handler != null) {
                    handler.post(no.a_2.j)
                    no.a_2.i.postDelayed(no.a_2.k, 200L)
                }
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            // Only type 7 gets its own name, and every other type uses the default Object form.
            7 -> {
                "EmptyRunnable"
            }
            else -> super.toString()
        }
    }
}
