/*
 * Turns a broadcast carrying an integer "type" extra into at most one local notification, built
 * with the shared notification builder and posted through NotificationManager. Each branch stops
 * when MemberManager has no own member, then gates on a remote-config flag, on the user's sharing
 * or premium state and on AppHelpers.hasNoBlockedChannels. Two branches record a check-in time on
 * the user session after posting. The recent-trip branch instead reads a stored timestamp from the
 * session prefs and stays quiet for five minutes after it.
 */
package com.brilabex.garvivo.android.pushmessages.local

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import app.util.AppHelpers
import app.dispatch5.MemberManager
import app.notification.NotificationHelper.buildNotification as create

class LocalPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives 0, which matches no branch, so nothing is posted.
        val type = intent.getIntExtra("type", 0)
        // each push type is also used as its notification id
        when (type) {
            // Posted only when the flag is on and the user is not sharing yet.
            91113 -> {
                val app = App.instance
                // When getOwnMember returns null, the whole receive ends here, before any remote
                // config is read.
                MemberManager.getOwnMember() ?: return
                val enabled = RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_unlim_members_android")
                if(enabled && !MemberManager.hasSharing && AppHelpers.hasNoBlockedChannels(app)) {
                    val notification = create(app, R.string.push_unlim_members_title, R.string.push_unlim_members_desc, 91113)
                    // The cast is to a nullable type, so a missing service skips notify instead of
                    // throwing.
                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.notify(91113, notification)
                }
            }
            91114 -> {
                val app = App.instance
                MemberManager.getOwnMember() ?: return
                // Both conditions must hold: the start-tracking flag is on and the fence
                // notification config is disabled.
                val enabled = RemoteConfigProvider.getInstance().let { it.remoteConfig.getBoolean("push_start_tracking_android") && !it.notificationFenceConfig.enabled }
                if(enabled && !MemberManager.hasSharing && AppHelpers.hasNoBlockedChannels(app)) {
                    val notification =
                        create(app, R.string.push_start_tracking_title, R.string.push_start_tracking_desc, 91114)
                    (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.notify(91114, notification)
                }
            }
            91115 -> {
                val app = App.instance
                MemberManager.getOwnMember() ?: return
                val enabled = RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_ar_android")
                val sharing = MemberManager.hasSharing
                // This is the reverse of the first two branches, because it needs sharing to be
                // active.
                if(enabled && sharing && AppHelpers.hasNoBlockedChannels(app)) {
                    val notification = create(app, R.string.push_ar_title, R.string.push_ar_desc, 91115)
                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.notify(91115, notification)
                }
            }
            91116 -> {
                val app = App.instance
                MemberManager.getOwnMember() ?: return
                val enabled = RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_location_history_android")
                // Here a disabled flag ends the receive outright instead of just skipping the if.
                if(!enabled) {
                    return
                }
                val userSession = app.userSession
                val sharing = MemberManager.hasSharing
                val featureEnabled = BillingManager.isPremium()
                // Aimed at users who share but are not premium.
                if(!featureEnabled && sharing && AppHelpers.hasNoBlockedChannels(app)) {
                    // The title resource is null, so only the description string is supplied.
                    val notification = create(app, null, R.string.push_location_history_desc, 91116)
                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.notify(91116, notification)
                    // Only runs after a post, so a skipped notification leaves the session time
                    // unchanged.
                    userSession.setLastPushCheckinTime()
                }
            }
            91117 -> {
                val app = App.instance
                MemberManager.getOwnMember() ?: return
                val enabled = RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_flying_android")
                if(!enabled) {
                    return
                }
                val userSession = app.userSession
                val sharing = MemberManager.getOwnMember() != null
                // Unlike the other branches, this one never reads MemberManager.hasSharing.
                if(sharing && AppHelpers.hasNoBlockedChannels(app)) {
                    val notification = create(app, R.string.push_flying_title, R.string.push_flying_desc, 91117)
                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.notify(91117, notification)
                    userSession.setLastPushCheckinTime()
                }
            }
            91119 -> {
                val app = App.instance
                MemberManager.getOwnMember() ?: return
                val enabled = RemoteConfigProvider.getInstance().remoteConfig.getBoolean("push_recent_trip_android")
                if(!enabled) {
                    return
                }
                // Defaults to 0 when nothing is stored, so the elapsed-time check then passes.
                val lastPushTime = app.userSession.prefs.getLong("last_push_chekin_time", 0L)
                val sharing = MemberManager.hasSharing
                // 5 * 60 * 1000 = 300000 ms. For example, a stored 1000000 and a current time of
                // 1200000 give 200000, so nothing is posted until more than five minutes have
                // passed.
                if(System.currentTimeMillis() - lastPushTime > 5 * 60 * 1000 && sharing && AppHelpers.hasNoBlockedChannels(app)) {
                    val notification = create(app, R.string.push_recent_trip_title, R.string.push_recent_trip_desc, 91119)
                    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    notificationManager?.notify(91119, notification)
                }
            }
        }
    }
}
