/*
 * Routes many unrelated callback interfaces through one object that holds three constructor values
 * and no other state. Overrides that several callbacks share branch on kind. The owner and payload
 * values are cast to whatever types that branch needs. Some branches touch outside state: config
 * caches and fetch metadata under their own locks, cached groups, and completers shared with other
 * code. A caller must build each instance with the kind and the owner and payload types its branch
 * expects, because a mismatch fails at the cast with a ClassCastException when the callback fires.
 */
package dispatch

import android.content.Context
import android.graphics.Point
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import camera.CameraRuntime
import camera.InitAttempt
import camera.PendingValue
import camera.StateNode
import camera.SurfaceRequestInfo
import collections.FrozenList
import collections.ListBuilder
import com.applovin.impl.m5_2
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.applovin.mediation.adapters.MolocoMediationAdapter
import com.applovin.mediation.adapters.UnityAdsMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoBidTokenListener
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import com.brilabex.garvivo.android.utils.GroupUpdate
import com.brilabex.garvivo.android.zone.ZoneAllActivity
import com.unity3d.ads.IUnityAdsTokenListener
import components.DependencyContainer
import components.InstanceFactory
import configerrors.ErrorCode
import configerrors.ServerException
import configerrors.ThrottledException
import datasource.DataSourceProvider
import datasource.StreamSource
import download.DownloadSource
import download.DownloadTask
import events.Event
import events.EventListener
import files.FileReadyListener
import functions.ValueFunction
import futures.CompleterResolver
import futures.FutureCompleter
import holders.CompleterEntry
import invite.InviteHelper
import logging.logDebugInfo
import logging.logLocation
import maps.KeyedTaskMap
import mathutil.Numbers
import media.MediaCallback
import names.DefaultNames
import io.reactivex.internal.observers.CallbackCompletableObserver
import reactive.ReactiveAction
import reactive.ReactiveFunction
import remoteconfig.ConfigCache
import remoteconfig.ConfigSnapshot
import remoteconfig.FetchHandler
import remoteconfig.FetchMetadata
import remoteconfig.RealtimeConnection
import repository.GroupCache
import repository.UserCache
import state.StateObserver
import state.StateSource
import trackselection.SelectionParameters
import trackselection.TrackInfoFactory
import trackselection.TrackSelector
import tracks.TrackGroup
import versions.LibraryVersion
import versions.VersionSource
import view.InsetsCallback
import zonelist.GroupState
import zonelist.ZoneDownloadAction
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared implementation of many callback interfaces; [kind] selects which
 * behaviour a method shared by several callbacks performs.
 */
class CallbackDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : FileReadyListener, ReactiveAction, ValueFunction, OnUserEarnedRewardListener, MolocoBidTokenListener,
    IUnityAdsTokenListener, Continuation<Any?, Any?>,
    com.mbridge.msdk.config.component.load.downloader.database.c_2.a_2,
    DataSourceProvider, ReactiveFunction, CompleterResolver, StateObserver, InstanceFactory,
    SuccessContinuation<Any?, Any?>, EventListener, InsetsCallback, MediaCallback, TrackInfoFactory {

    /**
     * Passes owner, the payload cast to a CountDownLatch, and the record unchanged to a static
     * method; the dispatcher itself adds no logic here.
     */
    override fun a(record: com.mbridge.msdk.config.component.load.downloader.database.b_2) {
        com.mbridge.msdk.config.component.load.downloader.core.g_2.a(
            owner as com.mbridge.msdk.config.component.load.downloader.core.g_2,
            payload as CountDownLatch,
            record
        )
    }

    /**
     * Ignores the incoming result and caches an already-completed task holding the snapshot. The
     * assignment happens under the cache's own monitor, so code that also synchronizes on the
     * cache sees either the old or the new task, never a half-updated state. It returns a new
     * completed task with the same snapshot rather than the cached instance.
     */
    override fun then(result: Any?): Task<Any?> {
        val cache = owner as ConfigCache
        val snapshot = payload as ConfigSnapshot
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(snapshot)
        }
        return Tasks.forResult<Any?>(snapshot)
    }

    /**
     * Fans one event out to two listeners in a fixed order, owner first and then payload; if the
     * first listener throws, the second never receives the event.
     */
    override fun dispatchEvent(event: Event) {
        val first = owner as EventListener
        val second = payload as EventListener
        first.dispatchEvent(event)
        second.dispatchEvent(event)
    }

    /**
     * Task continuation chosen by kind. Kind 8 forgets a finished request, 19 starts a fetch with
     * extra headers, and 20 records a fetch outcome. Any other kind handles one realtime
     * connection attempt and always resolves to a completed null task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            8 -> {
                val requests = owner as PendingRequests
                val key = payload as String
                // The removal is done under the requests object's monitor, so it cannot interleave
                // with other code synchronizing on it. The original task is returned unchanged, so
                // later continuations still see its result or failure.
                synchronized(requests) {
                    (requests.inFlight as KeyedTaskMap).remove(key)
                }
                task
            }
            19 -> {
                val handler = owner as FetchHandler
                @Suppress("UNCHECKED_CAST")
                val headers = payload as HashMap<String, String>
                // The preceding task is passed on together with a zero value and the header map,
                // and the task that fetchWithHeaders returns becomes this continuation's result.
                handler.fetchWithHeaders(task, 0L, headers)
            }
            20 -> {
                // Writes the outcome to metadata first, then hands the same task down the chain.
                recordFetchStatus(task)
                task
            }
            else -> {
                val client = owner as RealtimeConnection
                val connectionTask = payload as Task<*>
                var responseCode: Int? = null
                var connection: HttpURLConnection? = null
                try {
                    // A failed connection task is turned into an IOException, so it follows the
                    // same log-and-classify path as a failed read of the HTTP status.
                    if (!connectionTask.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    // connectionRunning is set under the client's monitor here and cleared again
                    // in finally, so it is true only between these two points of this attempt.
                    synchronized(client) {
                        client.connectionRunning = true
                    }
                    connection = connectionTask.result as HttpURLConnection
                    val code = connection.responseCode
                    responseCode = code
                    // Only status 200 resets the retry count to 8, clears the realtime backoff and
                    // starts listening for updates. Every other status falls through to finally,
                    // where it is classified.
                    if (code == 200) {
                        synchronized(client) {
                            client.retriesRemaining = 8
                        }
                        client.metadata.setRealtimeBackoff(0, FetchMetadata.NO_BACKOFF_TIME)
                        client.createListener(connection).listenForUpdates()
                    }
                } catch (e: IOException) {
                    // The exception is only logged. responseCode stays null when the failure came
                    // before a status was read, and finally treats null as retryable.
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    val code = responseCode
                    val openConnection = connection
                    // Closing sits in finally so it runs on every exit from the try block:
                    // success, a logged IOException, or an exception that is not caught here.
                    RealtimeConnection.closeConnection(openConnection)
                    synchronized(client) {
                        client.connectionRunning = false
                    }
                    // A missing status counts as a failed connection and is retried after a backoff
                    val retryable = code == null || RealtimeConnection.isRetryableStatus(code)
                    if (retryable) {
                        client.recordFailedConnection(Date(System.currentTimeMillis()))
                    }
                    // Three outcomes. A missing or retryable status records a failed connection
                    // and then reaches retryLater. A non-retryable status other than 200 reports a
                    // ServerException and schedules nothing. A non-retryable 200 skips the error
                    // and also reaches retryLater.
                    if (!retryable && code != 200) {
                        val defaultMessage = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            code
                        )
                        // For 403 the message is parsed from the connection's error stream.
                        // openConnection is non-null here, because a status code could only have
                        // been read from an open connection.
                        val message = if (code == 403) {
                            RealtimeConnection.parseErrorMessage(openConnection!!.errorStream)
                        } else {
                            defaultMessage
                        }
                        // code is non-null in this branch, because a null code always makes
                        // retryable true and sends control to the else branch.
                        client.propagateError(
                            ServerException(code!!, message, ErrorCode.CONFIG_UPDATE_STREAM_ERROR)
                        )
                    } else {
                        client.retryLater()
                    }
                }
                // The outcome never fails this task; errors reach listeners only through
                // propagateError.
                Tasks.forResult(null)
            }
        }
    }

    /**
     * Records a fetch outcome in metadata preferences while holding the metadata lock. A success
     * writes status -1 and the fetch time from payload in milliseconds. A throttled failure writes
     * 2, and any other failure writes 1. A failed task without an exception writes nothing. The
     * task itself is returned on every path.
     */
    private fun recordFetchStatus(task: Task<Any?>): Any {
        val handler = owner as FetchHandler
        val fetchTime = payload as Date
        if (task.isSuccessful) {
            val metadata = handler.metadata
            synchronized(metadata.lock) {
                metadata.prefs.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
            return task
        }
        val exception = task.exception ?: return task
        // Throttling is tested before the generic failure so that it gets its own status value, 2,
        // instead of 1.
        if (exception is ThrottledException) {
            val metadata = handler.metadata
            synchronized(metadata.lock) {
                metadata.prefs.edit().putInt("last_fetch_status", 2).apply()
            }
            return task
        }
        val metadata = handler.metadata
        synchronized(metadata.lock) {
            metadata.prefs.edit().putInt("last_fetch_status", 1).apply()
        }
        return task
    }

    /**
     * Kind 3 forwards owner, the payload as a MotionEvent, and the input to a static method. Every
     * other kind updates a group and returns whatever storeGroup returns.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            3 -> com.applovin.impl.sdk.ad.b_2.z(
                owner as com.applovin.impl.sdk.ad.b_2,
                payload as MotionEvent,
                input as m5_2
            )
            else -> {
                val update = owner as GroupUpdate
                val response = payload as ResponseBase
                // The group is assigned before handleResponse runs, and storeGroup then caches
                // update.group in whatever state handleResponse left it.
                update.group = input as MemberGroup
                update.handleResponse(response)
                GroupCache.storeGroup(update.group)
            }
        }
    }

    /**
     * Hands a future completer to the chosen target and returns a label string that describes the
     * future.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        return when (kind) {
            13 -> {
                val runtime = owner as CameraRuntime
                val context = payload as Context
                val executor = runtime.executor
                val startTime = SystemClock.elapsedRealtime()
                // Initialization runs on the runtime's own executor. The attempt receives that
                // executor, the count 1 and a start time from the elapsed-realtime clock, which
                // keeps counting through sleep and does not jump when wall-clock time is changed.
                executor.execute(InitAttempt(runtime, context, executor, 1, completer, startTime))
                "CameraX initInternal"
            }
            15 -> {
                val request = owner as SurfaceRequestInfo
                @Suppress("UNCHECKED_CAST")
                val reference = payload as AtomicReference<Any?>
                // The completer is only stored in the shared reference; nothing in this method
                // completes it. The label includes the request's hash code to tell requests apart.
                reference.set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            else -> {
                // Only one pending completer is kept per PendingValue. A new attachment cancels
                // the previous completer before replacing it, so the earlier future ends cancelled
                // instead of waiting forever. The new entry stores the completer together with
                // payload.
                val pendingValue = owner as PendingValue
                val previous = pendingValue.pending as CompleterEntry?
                if (previous != null) {
                    (previous.completer as FutureCompleter).setCancelled()
                }
                pendingValue.pending = CompleterEntry(completer, payload)
                "PendingValue $payload"
            }
        }
    }

    /**
     * Relays a state change to the observer held in payload. The source argument is ignored, and
     * the owner (a StateNode for kind 14, otherwise a GroupState) is passed in its place.
     */
    override fun onStateChanged(source: StateSource) {
        when (kind) {
            14 -> {
                val node = owner as StateNode
                val observer = payload as StateObserver
                observer.onStateChanged(node)
            }
            else -> {
                val state = owner as GroupState
                val observer = payload as StateObserver
                observer.onStateChanged(state)
            }
        }
    }

    /**
     * Sets the source and the file on the task before running its completion callback, so the
     * callback sees both values. A null onComplete leaves the task updated but notifies no one.
     */
    override fun onFileReady(file: File) {
        val task = owner as DownloadTask
        val source = payload as DownloadSource
        task.source = source
        task.file = file
        task.onComplete?.run()
    }

    /**
     * Builds a stream source from the URL in owner and field c of the player in payload. Kind 10
     * returns it directly. Any other kind also stores the same source in the player's field q
     * before returning it.
     */
    override fun createDataSource(): StreamSource {
        return when (kind) {
            10 -> {
                val url = owner as String
                val player = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.a_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.g_2(url, player.c)
            }
            else -> {
                val url = owner as String
                val player = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.h_2
                val source = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.g_2(url, player.c)
                player.q = source
                source
            }
        }
    }

    /**
     * Builds one track info per format in the group, in track order, with each track's support
     * value taken from supports at the same index. Kind 26 builds video infos with a viewport
     * test; any other kind builds text infos that carry the optional language tag from payload.
     */
    override fun selectTracks(group: TrackGroup, supports: IntArray, rendererIndex: Int): FrozenList {
        val parameters = owner as SelectionParameters
        return when (kind) {
            26 -> {
                val adaptiveSupports = payload as IntArray
                val adaptiveSupport = adaptiveSupports[rendererIndex]
                val maxWidth = parameters.maxViewportWidth
                val maxHeight = parameters.maxViewportHeight
                val orientationMayChange = parameters.viewportOrientationMayChange
                var maxPixelCount: Int
                // When both viewport limits are set, the loop finds the smallest pixel count among
                // tracks that nearly fill the viewport. If either limit is Int.MAX_VALUE, no limit
                // applies and every track later counts as within the viewport.
                if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
                    maxPixelCount = Int.MAX_VALUE
                    for (trackIndex in 0 until group.length) {
                        val format = group.formats[trackIndex]
                        val width = format.width
                        val height = format.height
                        if (width > 0 && height > 0) {
                            val viewportWidth: Int
                            val viewportHeight: Int
                            // Swap the viewport when its orientation differs from the video's
                            if (orientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                                viewportHeight = maxWidth
                                viewportWidth = maxHeight
                            } else {
                                viewportWidth = maxWidth
                                viewportHeight = maxHeight
                            }
                            // These two products fit the video's aspect ratio inside the viewport.
                            // For example, a 1920x1080 track in a 1280x720 viewport gives 1920*720
                            // = 1382400 and 1080*1280 = 1382400. These are equal, so the point is
                            // 1280 by ceil(1382400/1920) = 720.
                            val scaledByHeight = width * viewportHeight
                            val scaledByWidth = height * viewportWidth
                            val point = if (scaledByHeight >= scaledByWidth) {
                                Point(viewportWidth, Numbers.ceilDivide(scaledByWidth, width))
                            } else {
                                Point(Numbers.ceilDivide(scaledByHeight, height), viewportHeight)
                            }
                            val formatWidth = format.width
                            val pixelCount = formatWidth * height
                            // A track qualifies when it reaches at least 98% of the fitted size in
                            // both dimensions, truncated to an int. For example, 1280*0.98 =
                            // 1254.4 becomes 1254, so a track 1254 pixels wide still counts. Among
                            // qualifying tracks, the smallest pixel count becomes the limit.
                            if (formatWidth >= (point.x * 0.98f).toInt() &&
                                height >= (point.y * 0.98f).toInt() &&
                                pixelCount < maxPixelCount
                            ) {
                                maxPixelCount = pixelCount
                            }
                        }
                    }
                } else {
                    maxPixelCount = Int.MAX_VALUE
                }
                val builder = ListBuilder()
                for (trackIndex in 0 until group.length) {
                    val format = group.formats[trackIndex]
                    val width = format.width
                    // A width or height of -1 gives a pixel count of -1. Such a track counts as
                    // within the viewport only when there is no limit at all.
                    val pixelCount = if (width != -1 && format.height != -1) {
                        width * format.height
                    } else {
                        -1
                    }
                    val withinViewport = maxPixelCount == Int.MAX_VALUE ||
                        pixelCount != -1 && pixelCount <= maxPixelCount
                    builder.add(
                        TrackSelector.VideoTrackInfo(
                            rendererIndex,
                            group,
                            trackIndex,
                            parameters,
                            supports[trackIndex],
                            adaptiveSupport,
                            withinViewport
                        )
                    )
                }
                builder.build()
            }
            else -> {
                val languageTag = payload as String?
                val builder = ListBuilder()
                for (trackIndex in 0 until group.length) {
                    builder.add(
                        TrackSelector.TextTrackInfo(
                            rendererIndex,
                            group,
                            trackIndex,
                            parameters,
                            supports[trackIndex],
                            languageTag
                        )
                    )
                }
                builder.build()
            }
        }
    }

    /**
     * Produces a version entry: its name comes from owner, and its value is read from the Context
     * in the container according to the payload's variant.
     */
    override fun buildClientInfo(container: DependencyContainer): Any {
        val zoo = owner as String
        val kameleon = payload as VersionSource
        val context = container.get(Context::class.java) as Context
        // Variant 8 yields the target SDK level and 9 the minimum SDK level. Variant 10 yields a
        // device-type label, checked in the order tv, watch, auto, embedded, with the first match
        // winning. Any other variant yields the installer package name passed through a helper. An
        // empty string is returned when nothing applies.
        val kapi = when (kameleon.variant) {
            8 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            9 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
            10 -> when {
                context.packageManager.hasSystemFeature(
                    "android.hardware.type.television"
                ) -> "tv"
                context.packageManager.hasSystemFeature(
                    "android.hardware.type.watch"
                ) -> "watch"
                context.packageManager.hasSystemFeature(
                    "android.hardware.type.automotive"
                ) -> "auto"
                context.packageManager.hasSystemFeature(
                    "android.hardware.type.embedded"
                ) -> "embedded"
                else -> ""
            }
            else -> {
                val installerPackageName = context.packageManager.getInstallerPackageName(
                    context.packageName
                )
                // getInstallerPackageName returns null when the system has no installer recorded,
                // for example for a sideloaded app; that case gives an empty string instead of
                // calling the helper.
                if (installerPackageName != null) {
                    FirebaseCommonRegistrar.a(installerPackageName)
                } else {
                    ""
                }
            }
        }
        return LibraryVersion(
            zoo,
            kapi
        )
    }

    /**
     * Hands the token and error type, together with the adapter in owner and the signal listener
     * in payload, to a static adapter method. The same pattern applies to the next two callbacks.
     */
    override fun onBidTokenResult(bidToken: String, errorType: MolocoAdError.ErrorType?) {
        MolocoMediationAdapter.h(
            owner as MolocoMediationAdapter,
            payload as MaxSignalCollectionListener,
            bidToken,
            errorType
        )
    }

    override fun onUnityAdsTokenReady(token: String?) {
        UnityAdsMediationAdapter.a(
            owner as UnityAdsMediationAdapter,
            payload as MaxSignalCollectionListener,
            token
        )
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // payload may be null here, because it is cast to a nullable String.
        GoogleMediationAdapter.a(owner as GoogleMediationAdapter, payload as String?, item)
    }

    /**
     * Runnable whose action is chosen by kind. Kind 1 reloads a member list, 17 refreshes one zone
     * list entry after a group update, and any other kind creates an invite for the current group
     * after login.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val targetActivity = owner as MemberListActivity
                // The group is assigned before loadGroup, so the load works with the group from
                // payload.
                targetActivity.groupName = payload as MemberGroup
                targetActivity.loadGroup()
            }
            17 -> {
                val zoneActivity = owner as ZoneAllActivity
                val resultInfo = payload as MemberGroup
                var matchIndex = -1
                logLocation("ZoneAllActivity updateGroup successful")
                val targetGroupId = resultInfo.getID()
                // Searches a copy of the cached groups for the first group whose ID equals the
                // updated one. That position is then used to index the adapter's own list, so both
                // lists are read by the same index.
                val groups = ArrayList(GroupCache.getGroups())
                var index = 0
                while (index < groups.size) {
                    if ((groups[index] as MemberGroup).getID() == targetGroupId) {
                        matchIndex = index
                        break
                    }
                    index += 1
                }
                val adapter = zoneActivity.adapter
                val targetGroup = adapter.groups[matchIndex] as MemberGroup
                val recyclerView = adapter.activity.groupsRecycler
                val single = GroupCache.findGroupById(targetGroup.getID())
                // The observer runs ZoneDownloadAction for the matched position when the lookup
                // completes, and uses the second handler argument on error.
                val closure = CallbackCompletableObserver(
                    ZoneDownloadAction(adapter, matchIndex),
                    com.google.firebase.messaging.r_2(29)
                )
                single.subscribe(closure)
                // After subscribing, the same observer is also added to the recycler, so that
                // object keeps a reference to it.
                recyclerView.add(closure)
            }
            else -> {
                val base = owner as ResponseBase
                val activity: BaseActivity = payload as PseudoUserLocateActivity
                logDebugInfo("insertGroups processSuccessfulLoginData success!")
                // first throws NoSuchElementException when no group in the login response has the
                // current group ID, and then no invite is created.
                val matchingGroup = (base as UserLoginResponse).Groups.first {
                    it.getID() == GroupCache.currentGroupId
                }
                val inviteCode = matchingGroup.getCode()
                // An invite is created only when the group has a code. The name falls back to a
                // default when there is no current member or its fixed name is null.
                if (inviteCode != null) {
                    val memberId = activity.getSession().currentUser().ID
                    val locationSettings: Member? = UserCache.getCurrentMember()
                    val trackableName =
                        locationSettings?.nameFixed ?: DefaultNames.defaultName()
                    InviteHelper.createInvite(
                        inviteCode,
                        memberId,
                        trackableName,
                        null
                    )
                }
            }
        }
    }
}
