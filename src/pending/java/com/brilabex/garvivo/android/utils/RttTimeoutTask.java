/*
 * Runs a delayed step of real-time tracking for one user, with the mode picking the step. Mode 0
 * restarts tracking if the user is still pending and the app is active, and otherwise resets the
 * tracking status to 0. Mode 1 drops the response timeout and, for a member of the current group,
 * resets the status and posts a not-responding event for iOS members or an offline event for
 * others. Any other mode drops the offline timeout, resets the status and posts offline.
 */
package com.brilabex.garvivo.android.utils;

import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.data.model.Member;

import app.background.GroupManager;
import debuglog.DebugLogger;

public final class RttTimeoutTask implements Runnable {
    public final long userId;
    public final int mode;
    public final RealTimeTracking tracking;

    public RttTimeoutTask(RealTimeTracking realTimeTracking, long id, int i) {
        this.mode = i;
        this.tracking = realTimeTracking;
        this.userId = id;
    }

    @Override
    public final void run() {
        // 0: continue tracking, 1: member did not respond, otherwise: member went offline
        switch(this.mode)
        {
            case 0:
            {
                RealTimeTracking tracking = this.tracking;
                long userId = this.userId;
                DebugLogger.i("RealTimeTracking: Try to continue tracking for user " + userId);
                // Both conditions must hold to restart; a user no longer pending, or an inactive
                // app, gets the status reset instead.
                if (!tracking.pendingUserIds.contains(userId) || !((App) tracking.context.getApplicationContext()).active) {
                    RealTimeTracking.updateTrackingStatus(0, userId);
                    return;
                }
                // Long.valueOf makes this remove the id as an object rather than an element at
                // that index. The id leaves the pending set before tracking starts again.
                tracking.pendingUserIds.remove(Long.valueOf(userId));
                tracking.startTracking(userId, false);
                return;
            }

            case 1:
            {
                RealTimeTracking tracking2 = this.tracking;
                long userId2 = this.userId;
                tracking2.responseTimeouts.remove(Long.valueOf(userId2));
                AppPreferences appPreferences = GroupManager.prefs;
                Member userOfGroup = GroupManager.getCurrentGroup().getMember(userId2);
                // An id that is not a member still has its timeout removed but gets no status
                // change or event.
                if (userOfGroup == null) {
                    return;
                }
                RealTimeTracking.updateTrackingStatus(0, userId2);
                // The platform must equal "iOS" exactly, case included, for the not-responding
                // event.
                com.google.firebase.messaging.EventBus.getInstance().post("iOS".equals(userOfGroup.getPlatform()) ? EventType.MemberRttNotResponding : EventType.MemberRttOffline, userId2);
                return;
            }

            default:
            {
                RealTimeTracking tracking3 = this.tracking;
                long userId3 = this.userId;
                // Boxed for the same reason, so the id is removed and not an index.
                tracking3.offlineTimeouts.remove(Long.valueOf(userId3));
                RealTimeTracking.updateTrackingStatus(0, userId3);
                com.google.firebase.messaging.EventBus.getInstance().post(EventType.MemberRttOffline, userId3);
                return;
            }
        }
    }
}
