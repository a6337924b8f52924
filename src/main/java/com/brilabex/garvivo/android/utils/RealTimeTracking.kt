/*
 * Keeps per-member real-time tracking state and drives the server requests and location listeners
 * that go with it. startTracking sends a start or request message, starts listening for the member
 * and marks it STARTING in GroupManager. The server's reply arrives in onResponse, which posts a
 * TrackingRunnable on the handler for 10 s and records it in pendingStarts or pendingStops.
 * getTrackingStatus derives a member's state only from trackedUsers and those two maps, while
 * updateMemberRttStatus copies states onto group members and posts change events. stopTracking and
 * stopTrackingAll undo the posts, listeners and map entries, then send a stop message.
 */
package com.brilabex.garvivo.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import app.ui.logLocation
import api.ApiClient
import api.ApiResponseListener
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.RealTimeTrackingRequestRequest
import com.brilabex.garvivo.android.data.api.RequestBase
import com.brilabex.garvivo.android.data.api.ResponseBase

/**
 * The list and maps are unsynchronized, and both the public methods and onResponse read and change
 * them.
 */
class RealTimeTracking(val app: App?) : BroadcastReceiver(), ApiResponseListener {
    /**
     * Members that getTrackingStatus reports as ACTIVE; stopTracking and stopTrackingAll remove
     * them.
     */
    val trackedUsers = ArrayList<Long>()
    /**
     * Maps a member id to the runnable posted for 10 s after a START reply. The runnable is kept
     * so it can later be passed to removeCallbacks, and any entry makes the member STARTING.
     */
    val pendingStarts = HashMap<Long, Runnable>()
    /**
     * The same, for replies to an accept-needed REQUEST message.
     */
    val pendingStops = HashMap<Long, Runnable>()
    val sentRequests = HashMap<Long, RealTimeTrackingRequestRequest>()

    /**
     * Bound to the looper of the thread that creates this object; on a thread without a Looper the
     * !! throws.
     */
    val handler = Handler(Looper.myLooper()!!)

    override fun onReceive(context: Context?, intent: Intent?) {
    }

    fun reset() {
    }

    fun startTracking(memberId: Long, isAcceptNeeded: Boolean) {
        logLocation("RealTimeTracking startTracking $memberId")
        // Nothing is sent when the member already has a pending entry or is active, so repeated
        // calls create no duplicate requests or listeners.
        val status = getTrackingStatus(memberId)
        if (status == RTT_STATUS_NONE) {
            // 24 asks the member to accept first; 20 starts without that step.
            val requestType =
                if (isAcceptNeeded) RTT_REQUEST_TYPE_REQUEST else RTT_REQUEST_TYPE_START

            // ยิง API ทันที
            sendRttRequest(app, memberId, requestType, this)

            logLocation("LiveLocationRepository: startListenUser $memberId")
            // The shared list of listened ids keeps the same member from being registered twice
            // with the location tracker.
            val listenedUserIds = LocationUtils.listenedUserIds
            if (!listenedUserIds.contains(memberId)) {
                listenedUserIds.add(memberId)
                LocationUtils.locationTracker.startListening(memberId)
            }
            // Only the GroupManager copy becomes STARTING here. getTrackingStatus stays NONE until
            // the server reply fills pendingStarts or pendingStops.
            updateMemberRttStatus(RTT_STATUS_STARTING, memberId)
        }
    }

    /** Starts (without waiting for an accept) or stops the real-time tracking of [memberId]. */
    fun setTracking(memberId: Long, tracking: Boolean) = if (tracking) startTracking(memberId, false) else stopTracking(memberId)

    fun stopTracking(memberId: Long) {
        logLocation("RealTimeTracking is stopped for user $memberId")
        // onResponse files a member under one map at most, because it checks for NONE first, so
        // only that runnable is cancelled.
        if (pendingStarts.containsKey(memberId)) {
            handler.removeCallbacks(pendingStarts.remove(memberId)!!)
        } else if (pendingStops.containsKey(memberId)) {
            handler.removeCallbacks(pendingStops.remove(memberId)!!)
        }

        // ยิง API ทันที (type 22)
        sendRttRequest(app, memberId, RTT_REQUEST_TYPE_STOP, this)

        // Also drops any message posted with this member id as its token.
        handler.removeCallbacksAndMessages(memberId)
        trackedUsers.remove(memberId)
        sentRequests.remove(memberId)

        logLocation("LiveLocationRepository: stopListenUser $memberId")
        LocationUtils.locationTracker.stopListening(memberId)
        LocationUtils.listenedUserIds.remove(memberId)
        updateMemberRttStatus(RTT_STATUS_NONE, memberId)
    }

    fun stopTrackingAll() {
        logLocation("RealTimeTracking is stopped for all users")
        val context = app
        if (context != null) {
            // Does nothing when there is no app or when trackedUsers is empty.
            if (trackedUsers.size > 0) {
                logLocation("LiveLocationRepository: stopListenUsers $trackedUsers")
                // Copied because trackedUsers is cleared before the single stop request is built.
                val stoppedUsers = ArrayList(trackedUsers)
                val tracker = LocationUtils.locationTracker
                for (userId in trackedUsers) {
                    tracker.stopListening(userId)
                }
                LocationUtils.listenedUserIds.removeAll(trackedUsers)

                // A null token removes every callback and message still queued on this handler,
                // including the runnables held in the pending maps.
                handler.removeCallbacksAndMessages(null)

                for (user in trackedUsers) {
                    updateMemberRttStatus(RTT_STATUS_NONE, user)

                    if (pendingStarts.containsKey(user)) {
                        handler.removeCallbacks(pendingStarts.remove(user)!!)
                    } else if (pendingStops.containsKey(user)) {
                        handler.removeCallbacks(pendingStops.remove(user)!!)
                    }
                }

                // Members that were only pending still got a listener from startTracking, so they
                // are unregistered and reset to NONE here as well.
                for (user in pendingStarts.keys + pendingStops.keys) {
                    if (!trackedUsers.contains(user)) {
                        tracker.stopListening(user)
                        LocationUtils.listenedUserIds.remove(user)
                        updateMemberRttStatus(RTT_STATUS_NONE, user)
                    }
                }
                pendingStarts.clear()
                pendingStops.clear()

                // Once everything is cleared, one STOP request (22) carries all ids from
                // stoppedUsers under the selected group. sendRttRequest instead looks up each
                // member's own group.
                trackedUsers.clear()
                sentRequests.clear()

                // ยิง API "STOP" รวดเดียว (type 22)
                ApiClient(context, false).send(this, RealTimeTrackingRequestRequest((context.applicationContext as App).userSession.loginResponse!!.UserHash,
                    GroupManager.selectedGroupId, stoppedUsers, RTT_REQUEST_TYPE_STOP))
            }
        }
    }

    override fun onResponse(request: RequestBase, response: ResponseBase) {
        val rttRequest = request as RealTimeTrackingRequestRequest
        val messageType = rttRequest.message
        // A memberId that is not a Long becomes 0, and the check below drops such replies, as it
        // drops STOP replies.
        val memberId =
            if (rttRequest.memberId is Long) rttRequest.memberId as Long else 0L
        if ((messageType != RTT_REQUEST_TYPE_START
                    && messageType != RTT_REQUEST_TYPE_REQUEST)
            || memberId == 0L
        ) {
            return
        }
        // Example: startTracking(42, false) sends 20. The reply posts TrackingRunnable kind 1 for
        // 10000 ms, and getTrackingStatus(42) becomes STARTING (1). The NONE check skips members
        // that are already pending or active.
        if (messageType == RTT_REQUEST_TYPE_START) {
            if (getTrackingStatus(memberId) == 0) {
                val timeoutRunnable = TrackingRunnable(this, memberId, 1)
                pendingStarts[memberId] = timeoutRunnable
                handler.postDelayed(timeoutRunnable, 10000L)
            }
        } else if (getTrackingStatus(memberId) == 0) {
            val timeoutRunnable2 = TrackingRunnable(this, memberId, 2)
            pendingStops.put(memberId, timeoutRunnable2)
            handler.postDelayed(timeoutRunnable2, 10000L)
        }
    }

    override fun onFinished() {}

    // The map view model's names for the same state.
    val activeMembers get() = trackedUsers
    val timeouts get() = pendingStops
    val schedulers = HashMap<Long, Runnable>()
    /**
     * Throws when this object was built with a null app.
     */
    val context: Context get() = app!!
    fun getState(memberId: Long) = getTrackingStatus(memberId)

    /**
     * Reads local state only: membership in trackedUsers wins over a pending entry, and a pending
     * start or stop both read as STARTING. The status kept in GroupManager is not consulted.
     */
    fun getTrackingStatus(memberId: Long): Int {
        if (trackedUsers.contains(memberId)) return RTT_STATUS_ACTIVE
        if (pendingStarts.containsKey(memberId) || pendingStops.containsKey(memberId)) {
            return RTT_STATUS_STARTING
        }
        return RTT_STATUS_NONE
    }

    companion object {
        const val RTT_STATUS_NONE: Int = 0
        const val RTT_STATUS_STARTING: Int = 1
        const val RTT_STATUS_ACTIVE: Int = 2

        const val RTT_REQUEST_TYPE_START: Int = 20
        const val RTT_REQUEST_TYPE_STOP: Int = 22
        const val RTT_REQUEST_TYPE_REQUEST: Int = 24

        @JvmField
        var instance: RealTimeTracking? = null

        /**
         * Update member RTT status in GroupManager (in-memory)
         * Only publishes event if status actually changed
         */
        @JvmStatic
        fun setState(status: Int, memberId: Long) = updateMemberRttStatus(status, memberId)

        @JvmStatic
        fun updateMemberRttStatus(status: Int, memberId: Long) {
            val groups = GroupManager.getGroups()!!
            for (group in groups) {
                val member = group?.getMember(memberId)
                if (member != null && member.rttStatus != status) {
                    member.rttStatus = status
                    com.google.firebase.messaging.EventBus.getInstance().post(
                        EventType.MemberRttStatusChanged,
                        longArrayOf(memberId, status.toLong())
                    )
                }
            }
        }

        /**
         * Send real-time tracking request to server
         */
        @JvmStatic
        fun sendRttRequest(app: App?, memberId: Long, requestType: Int, tracking: RealTimeTracking) {
            // Without an app nothing is sent.
            if (app == null) return
            // Find the group containing this member
            var groupId = GroupManager.selectedGroupId
            for (group in GroupManager.getGroups().orEmpty()) {
                if (group.getMember(memberId) != null) {
                    groupId = group.id
                    break
                }
            }
            // The reply comes back to tracking.onResponse. A missing loginResponse throws at the
            // !!.
            ApiClient(app, false).send(
                tracking,
                RealTimeTrackingRequestRequest(
                    (app.applicationContext as App)
                        .userSession
                        .loginResponse!!
                        .UserHash,
                    groupId,
                    memberId,
                    requestType
                )
            )
        }
    }
}
