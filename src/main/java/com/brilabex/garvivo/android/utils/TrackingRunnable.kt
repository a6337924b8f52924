package com.brilabex.garvivo.android.utils

import android.os.SystemClock
import com.google.firebase.messaging.EventBus

/**
 * Real-time tracking timers for one member. Kind 0 is the 65-s keep-alive while the member is
 * tracked (the START request is sent again, which arms no time-out once the member is active);
 * kind 1 is the time-out of a START and kind 2 of a REQUEST that no location answered: tracking
 * stops and the member is reported as not responding or offline.
 */
class TrackingRunnable(val tracking: RealTimeTracking, val memberId: Long, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (tracking.trackedUsers.contains(memberId)) {
                RealTimeTracking.sendRttRequest(tracking.app, memberId, RealTimeTracking.RTT_REQUEST_TYPE_START, tracking)
                tracking.handler.postAtTime(this, memberId, SystemClock.uptimeMillis() + 65000L)
            }
            1 -> {
                tracking.stopTracking(memberId)
                EventBus.getInstance().post(EventType.MemberRttNotResponding, memberId)
            }
            else -> {
                tracking.stopTracking(memberId)
                EventBus.getInstance().post(EventType.MemberRttOffline, memberId)
            }
        }
    }
}
