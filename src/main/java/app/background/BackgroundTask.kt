/*
 * Runs one of several unrelated jobs, chosen by the integer taskType given at construction, so one
 * Runnable class can be posted to handlers and executors for each of them. Type 0 posts location
 * events for members in flight and reposts itself on the main handler every ten seconds. Types 2
 * and 6 each run one viewability pass: they sort started sessions into visible and hidden sets in
 * a shared view cache, queue state snapshots on the publisher's task queue, and then clear the
 * cache. Type 3 and the default branch start a tracker walk, type 4 loads emoji data inside a
 * trace section, type 5 prunes executor pools, and type 1 does nothing.
 */
package app.background

import adjson.AdJson
import adpublish.EmptyStateTask
import adpublish.HiddenStateTask
import adpublish.VisibleStateTask
import adregistry.ObstructionView
import app.visibility.SessionRegistry
import app.dispatch5.GroupManager
import adsession.AdSession
import adwalker.ViewCache
import adwalker.ViewabilityTracker
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Trace
import android.util.Log
import android.view.View
import com.google.firebase.messaging.EventNotifier
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.ViewVisibility
import emoji.EmojiLoader
import java.util.AbstractMap
import java.util.Collections
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import omjson.MeasurementJson
import ompublish.EmptyMeasurementTask
import ompublish.HiddenMeasurementTask
import ompublish.VisibleMeasurementTask
import omregistry.DeviceLockMonitor
import omregistry.MeasurementObstruction
import omregistry.MeasurementRegistry
import omsession.MeasurementSession
import omwalker.MeasurementTracker
import omwalker.MeasurementViewCache
import org.json.JSONException
import scheduling.ExecutorPools
import viewchecks.ViewChecks

/**
 * taskType picks the branch in run. Any value other than 0 to 6 falls to the else branch, which
 * starts the measurement walk, and only type 1 gets its own toString text.
 */
class BackgroundTask(@JvmField val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            // Only members with a non-null firstFlight whose IDs pass the preferences'
            // shouldTrackFlight check get a MemberLocationChanged event. The `!!` on the group
            // list and on each group means a null there throws instead of being skipped.
            0 -> {
                // Re-announce the location of every member that is in flight, then poll again.
                for (group in GroupManager.getGroups()!!) {
                    for (member in group!!.getMembers()) {
                        if (
                            member.firstFlight != null &&
                            (MemberRepository.sessionLazy.value as AppPreferences).shouldTrackFlight(member.getID())
                        ) {
                            EventNotifier.getInstance().post(EventType.MemberLocationChanged, member.getID())
                        }
                    }
                }
                // Reposting this same instance after 10000 ms keeps the loop running on the main
                // looper. Nothing in this branch stops it, so it runs until the runnable is
                // removed from mainHandler.
                MemberRepository.mainHandler.postDelayed(this, 10000L)
            }

            // Does nothing; toString reports this type as EmptyRunnable.
            1 -> {
                // empty runnable
            }

            // Type 2 is one viewability pass over ad sessions. pendingEntries is cleared first,
            // then every registered session is checked, so a null entry throws
            // IllegalStateException before startNanos is set or any cache collection is filled.
            2 -> {
                val tracker = ViewabilityTracker.instance
                tracker.pendingEntries.clear()
                for (session in Collections.unmodifiableCollection(SessionRegistry.instance.sessions)) {
                    checkNotNull(session as AdSession?)
                }
                // Marks the start of the pass; elapsed near the end of the branch is measured from
                // this value.
                tracker.startNanos = System.nanoTime()
                val processorFactory = tracker.processorFactory
                val publisher = tracker.publisher
                val cache = tracker.viewCache
                // The cache collections are shared through the tracker. This pass fills them while
                // classifying sessions, reads them while building snapshots, and clears them all
                // at the end.
                val hiddenReasons = cache.hiddenReasons
                val obstructionInfos = cache.obstructionInfos
                val viewToSession = cache.viewToSession
                val rootViews = cache.rootViews
                val hiddenViews = cache.hiddenViews
                val visibleSessionIds = cache.visibleSessionIds
                val hiddenSessionIds = cache.hiddenSessionIds
                val registry = SessionRegistry.instance
                if (registry != null) {
                    for (item in Collections.unmodifiableCollection(registry.sessions)) {
                        val session = item as AdSession
                        val view = session.adViewRef.get() as View?
                        val sessionId = session.sessionId
                        // Sessions that are not started, or are already finished, are left out of
                        // every set and get no hidden or visible task in this pass.
                        if (session.isStarted && !session.isFinished) {
                            if (view != null) {
                                // findReason returns the first hiding reason, or null when the ad
                                // counts as visible. Checks run in a fixed order: window
                                // attachment, then window focus, then each view from the ad up to
                                // the root.
                                val reason: String? = run findReason@{
                                    if (!view.isAttachedToWindow) {
                                        return@findReason "notAttached"
                                    }
                                    val focusStates = cache.focusStates
                                    // A focused view drops its focusStates entry. An unfocused
                                    // view seen for the first time is stored as false and treated
                                    // as still focused. An unfocused view that already has an
                                    // entry uses the stored flag.
                                    val isFocusLost: Boolean
                                    if (view.hasWindowFocus()) {
                                        focusStates.remove(view)
                                        isFocusLost = false
                                    } else if (focusStates.containsKey(view)) {
                                        isFocusLost = focusStates.get(view) as Boolean
                                    } else {
                                        isFocusLost = false
                                        focusStates.put(view, false)
                                    }
                                    if (isFocusLost) {
                                        return@findReason "noWindowFocus"
                                    }
                                    // Walk up the hierarchy; the first view with a reason hides the ad.
                                    val hierarchy = HashSet<View>()
                                    var current: View? = view
                                    while (current != null) {
                                        val viewReason = ViewVisibility.notVisibleReason(current)
                                        if (viewReason != null) {
                                            return@findReason viewReason
                                        }
                                        hierarchy.add(current)
                                        val parent = current.parent
                                        // The walk ends at the first parent that is not a View,
                                        // such as the ViewParent at the top of a window's
                                        // hierarchy.
                                        current = if (parent is View) parent else null
                                    }
                                    // Views reach rootViews only when the walk finishes with no
                                    // reason, so only visible ads contribute their whole ancestor
                                    // chain; a hidden ad adds nothing.
                                    rootViews.addAll(hierarchy)
                                    null
                                }
                                if (reason == null) {
                                    visibleSessionIds.add(sessionId)
                                    viewToSession.put(view, sessionId)
                                    // A visible ad registers each obstruction that still has a
                                    // view. An obstruction view shared by several visible sessions
                                    // keeps one ObstructionInfo that collects all their ids.
                                    // Example: view O listed by sessions A and B gives one entry
                                    // for O with ids {A, B}.
                                    for (obstruction in session.obstructions as ArrayList<ObstructionView>) {
                                        // Obstructions whose viewRef returns null are skipped.
                                        val obstructionView = obstruction.viewRef.get() as View? ?: continue
                                        val info = obstructionInfos.get(obstructionView) as ViewCache.ObstructionInfo?
                                        if (info != null) {
                                            info.sessionIds.add(sessionId)
                                            continue
                                        }
                                        obstructionInfos.put(obstructionView, ViewCache.ObstructionInfo(obstruction, sessionId))
                                    }
                                } else if (reason !== "noWindowFocus") {
                                    // A session hidden only by lost window focus lands in neither
                                    // set and gets no task this pass. Every other reason records
                                    // the view and the reason for the hidden snapshots below.
                                    hiddenSessionIds.add(sessionId)
                                    hiddenViews.put(sessionId, view)
                                    hiddenReasons.put(sessionId, reason)
                                }
                            } else {
                                // An ad view that is gone gives reason noAdView but no hiddenViews
                                // entry, so its snapshot below is built by the view processor from
                                // a null view.
                                hiddenSessionIds.add(sessionId)
                                hiddenReasons.put(sessionId, "noAdView")
                            }
                        }
                    }
                }
                // One timestamp is shared by every task queued in this pass, so the hidden and
                // visible snapshots carry the same time.
                val nanoTime = System.nanoTime()
                val rootProcessor = processorFactory.rootProcessor
                if (hiddenSessionIds.size > 0) {
                    // Each hidden session gets its own root state and its own task, whose child
                    // carries adSessionId and notVisibleReason. If either put fails with a
                    // JSONException, the error is logged and the child is still attached.
                    for (id in hiddenSessionIds as HashSet<String>) {
                        val state = rootProcessor.buildState(null)
                        val view = hiddenViews.get(id) as View?
                        val viewProcessor = processorFactory.viewProcessor
                        val reason = hiddenReasons.get(id) as String?
                        if (reason != null) {
                            val viewState = viewProcessor.buildState(view)
                            try {
                                viewState.put("adSessionId", id)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e)
                            }
                            try {
                                viewState.put("notVisibleReason", reason)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e)
                            }
                            AdJson.addChild(state, viewState)
                        }
                        AdJson.prepare(state)
                        val ids = HashSet<String>()
                        ids.add(id)
                        // startNext is called only when the queue has no current task, so a task
                        // queued while another is running waits in pending.
                        val queue = publisher.taskQueue
                        val task = HiddenStateTask(publisher, ids, state, nanoTime)
                        task.queue = queue
                        queue.pending.add(task)
                        if (queue.current == null) {
                            queue.startNext()
                        }
                    }
                }
                if (visibleSessionIds.size > 0) {
                    // All visible sessions share one snapshot. walkChildren gets the tracker while
                    // its cache still holds this pass's views, obstructions and roots, which is
                    // why the cache is cleared only after this call.
                    val state = rootProcessor.buildState(null)
                    rootProcessor.walkChildren(null, state, tracker, true, false)
                    AdJson.prepare(state)
                    val queue = publisher.taskQueue
                    val task = VisibleStateTask(publisher, visibleSessionIds, state, nanoTime)
                    task.queue = queue
                    queue.pending.add(task)
                    if (queue.current == null) {
                        queue.startNext()
                    }
                } else {
                    // With no visible session an EmptyStateTask is queued instead. Every pass
                    // therefore queues at least one task, even when every session is hidden or
                    // none is registered.
                    val queue = publisher.taskQueue
                    val task = EmptyStateTask(publisher)
                    task.queue = queue
                    queue.pending.add(task)
                    if (queue.current == null) {
                        queue.startNext()
                    }
                }
                // Clearing the sets and resetting isPopulated readies the cache for the next pass.
                // focusStates is not cleared, so focus flags carry over between passes.
                viewToSession.clear()
                obstructionInfos.clear()
                hiddenViews.clear()
                rootViews.clear()
                visibleSessionIds.clear()
                hiddenSessionIds.clear()
                hiddenReasons.clear()
                cache.isPopulated = false
                val elapsed = System.nanoTime() - tracker.startNanos
                val listeners = tracker.listeners
                if (listeners.size > 0) {
                    val iterator = listeners.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(elapsed)
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }

            3 -> {
                // Posts the ad walk on the tracker's handler and schedules the repeat runnable 200
                // ms later; when the handler is null nothing is posted.
                val handler = ViewabilityTracker.handler
                if (handler != null) {
                    handler.post(ViewabilityTracker.walkRunnable)
                    ViewabilityTracker.handler.postDelayed(ViewabilityTracker.repeatRunnable, 200L)
                }
            }

            4 -> {
                try {
                    // endSection is in finally, so the trace section closes even if loading
                    // throws. load runs only when EmojiLoader reports that it is configured.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run")
                    if (EmojiLoader.isConfigured()) {
                        EmojiLoader.get().load()
                    }
                } finally {
                    Trace.endSection()
                }
            }

            5 -> {
                // Drop executors that were shut down and purge cancelled tasks from the others.
                for (executor in ArrayList((ExecutorPools.pools as AbstractMap<ScheduledThreadPoolExecutor, *>).keys)) {
                    if (executor.isShutdown) {
                        ExecutorPools.pools.remove(executor)
                        continue
                    }
                    // ThreadPoolExecutor.purge removes cancelled Future tasks from the executor's
                    // work queue.
                    executor.purge()
                }
            }

            // Type 6 is the same pass for measurement sessions, with two additions:
            // picture-in-picture handling, and a device lock report at the end.
            6 -> {
                val tracker = MeasurementTracker.instance
                tracker.pendingEntries.clear()
                for (session in Collections.unmodifiableCollection(MeasurementRegistry.instance.sessions)) {
                    checkNotNull(session as MeasurementSession?)
                }
                tracker.startNanos = System.nanoTime()
                val processorFactory = tracker.processorFactory
                val publisher = tracker.publisher
                val cache = tracker.viewCache
                val hiddenReasons = cache.hiddenReasons
                val obstructionInfos = cache.obstructionInfos
                val viewToSession = cache.viewToSession
                val rootViews = cache.rootViews
                val pipSessionIds = cache.pipSessionIds
                val hiddenViews = cache.hiddenViews
                val visibleSessionIds = cache.visibleSessionIds
                val hiddenSessionIds = cache.hiddenSessionIds
                val registry = MeasurementRegistry.instance
                if (registry != null) {
                    for (item in Collections.unmodifiableCollection(registry.sessions)) {
                        val session = item as MeasurementSession
                        val view = session.adViewRef.get() as View?
                        val sessionId = session.sessionId
                        if (session.isStarted && !session.isFinished) {
                            if (view != null) {
                                // Find the activity hosting the view, if any.
                                var viewContext: Context? = view.context
                                var activity: Activity? = null
                                // ContextWrapper layers are unwrapped until an Activity turns up.
                                // A context that is not a wrapper ends the loop with activity
                                // null, so the picture-in-picture flag is false.
                                while (viewContext is ContextWrapper) {
                                    if (viewContext is Activity) {
                                        activity = viewContext
                                        break
                                    }
                                    viewContext = viewContext.baseContext
                                }
                                val inPictureInPictureMode = activity?.isInPictureInPictureMode ?: false
                                if (inPictureInPictureMode) {
                                    // A session in picture-in-picture mode is recorded here
                                    // whether or not its ad turns out visible or hidden.
                                    pipSessionIds.add(sessionId)
                                }
                                val reason: String? = run findReason@{
                                    if (!view.isAttachedToWindow) {
                                        return@findReason "notAttached"
                                    }
                                    val focusStates = cache.focusStates
                                    val isFocusLost: Boolean
                                    if (view.hasWindowFocus()) {
                                        focusStates.remove(view)
                                        isFocusLost = false
                                    } else if (focusStates.containsKey(view)) {
                                        isFocusLost = focusStates.get(view) as Boolean
                                    } else {
                                        isFocusLost = false
                                        focusStates.put(view, false)
                                    }
                                    // In picture-in-picture mode lost window focus does not hide
                                    // the ad, and the hierarchy walk decides instead.
                                    if (isFocusLost && !inPictureInPictureMode) {
                                        return@findReason "noWindowFocus"
                                    }
                                    // Walk up the hierarchy; the first view with a reason hides the ad.
                                    val hierarchy = HashSet<View>()
                                    var current: View? = view
                                    while (current != null) {
                                        val viewReason = ViewChecks.notVisibleReason(current)
                                        if (viewReason != null) {
                                            return@findReason viewReason
                                        }
                                        hierarchy.add(current)
                                        val parent = current.parent
                                        current = if (parent is View) parent else null
                                    }
                                    rootViews.addAll(hierarchy)
                                    null
                                }
                                if (reason == null) {
                                    visibleSessionIds.add(sessionId)
                                    viewToSession.put(view, sessionId)
                                    for (obstruction in session.obstructionList.items as ArrayList<MeasurementObstruction>) {
                                        val obstructionView = obstruction.viewRef.get() as View? ?: continue
                                        val info = obstructionInfos.get(obstructionView) as MeasurementViewCache.ObstructionInfo?
                                        if (info != null) {
                                            info.sessionIds.add(sessionId)
                                            continue
                                        }
                                        obstructionInfos.put(
                                            obstructionView,
                                            MeasurementViewCache.ObstructionInfo(obstruction, sessionId)
                                        )
                                    }
                                    // The continue statements give the same outcomes as type 2:
                                    // visible, hidden with a reason, or left out for
                                    // noWindowFocus. Only a null view reaches the noAdView lines
                                    // below.
                                    continue
                                }
                                if (reason !== "noWindowFocus") {
                                    hiddenSessionIds.add(sessionId)
                                    hiddenViews.put(sessionId, view)
                                    hiddenReasons.put(sessionId, reason)
                                }
                                continue
                            }
                            hiddenSessionIds.add(sessionId)
                            hiddenReasons.put(sessionId, "noAdView")
                        }
                    }
                }
                val nanoTime = System.nanoTime()
                val rootProcessor = processorFactory.rootProcessor
                if (hiddenSessionIds.size > 0) {
                    for (id in hiddenSessionIds as HashSet<String>) {
                        val state = rootProcessor.buildState(null)
                        val view = hiddenViews.get(id) as View?
                        val viewProcessor = processorFactory.viewProcessor
                        val reason = hiddenReasons.get(id) as String?
                        if (reason != null) {
                            val viewState = viewProcessor.buildState(view)
                            try {
                                viewState.put("adSessionId", id)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e)
                            }
                            try {
                                viewState.put("notVisibleReason", reason)
                            } catch (e: JSONException) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e)
                            }
                            MeasurementJson.addChild(state, viewState)
                        }
                        MeasurementJson.prepare(state)
                        val ids = HashSet<String>()
                        ids.add(id)
                        val queue = publisher.taskQueue
                        val task = HiddenMeasurementTask(publisher, ids, state, nanoTime)
                        task.queue = queue
                        queue.pending.add(task)
                        if (queue.current == null) {
                            queue.startNext()
                        }
                    }
                }
                if (visibleSessionIds.size > 0) {
                    val state = rootProcessor.buildState(null)
                    rootProcessor.walkChildren(null, state, tracker, true, false)
                    MeasurementJson.prepare(state)
                    val queue = publisher.taskQueue
                    val task = VisibleMeasurementTask(publisher, visibleSessionIds, state, nanoTime)
                    task.queue = queue
                    queue.pending.add(task)
                    if (queue.current == null) {
                        queue.startNext()
                    }
                } else {
                    val queue = publisher.taskQueue
                    val task = EmptyMeasurementTask(publisher)
                    task.queue = queue
                    queue.pending.add(task)
                    if (queue.current == null) {
                        queue.startNext()
                    }
                }
                viewToSession.clear()
                obstructionInfos.clear()
                hiddenViews.clear()
                rootViews.clear()
                visibleSessionIds.clear()
                hiddenSessionIds.clear()
                hiddenReasons.clear()
                cache.isPopulated = false
                // pipSessionIds is cleared along with the other sets, so picture-in-picture
                // membership lasts for one pass only.
                pipSessionIds.clear()
                val elapsed = System.nanoTime() - tracker.startNanos
                val listeners = tracker.listeners
                if (listeners.size > 0) {
                    val iterator = listeners.iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            TimeUnit.NANOSECONDS.toMillis(elapsed)
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
                // Report the current device lock state.
                val lockMonitor = DeviceLockMonitor.instance
                // When the monitor's context reference returns null, no lock state is read or
                // reported in this pass.
                val context = lockMonitor.contextRef.get() as Context?
                if (context != null) {
                    // The string "keyguard" is the value of Context.KEYGUARD_SERVICE, and
                    // KeyguardManager.isDeviceLocked reports whether the device is currently
                    // locked.
                    val deviceLocked = (context.getSystemService("keyguard") as KeyguardManager).isDeviceLocked
                    // onStateChanged is called with previousState and the fresh lock flag before
                    // isDeviceLocked is overwritten with that flag.
                    lockMonitor.onStateChanged(lockMonitor.previousState, deviceLocked)
                    lockMonitor.isDeviceLocked = deviceLocked
                }
            }

            else -> {
                // Every other taskType, negative or above 6, posts the measurement walk and
                // schedules its repeat runnable 200 ms later, and only when the handler is not
                // null.
                val handler = MeasurementTracker.handler
                if (handler != null) {
                    handler.post(MeasurementTracker.walkRunnable)
                    MeasurementTracker.handler.postDelayed(MeasurementTracker.repeatRunnable, 200L)
                }
            }
        }
    }

    /**
     * Only type 1 has a readable name; every other type uses Any.toString, which gives the class
     * name and a hash code.
     */
    public override fun toString(): String {
        return when (taskType) {
            1 -> "EmptyRunnable"
            else -> super.toString()
        }
    }
}
