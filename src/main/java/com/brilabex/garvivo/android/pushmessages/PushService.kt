/*
 * Receives Firebase push messages and turns each one into local effects chosen by its numeric
 * type. The string payload is copied into a Bundle, dropped when no user is logged in, and then
 * stored again with typed numbers under the same keys, so later branches and the receiving
 * activities can read them as Int, Long or Double. Depending on the type, a branch posts a tagged
 * notification, updates cached group or member data through the group and member managers, posts a
 * bus event, or starts an activity. Any push whose type is not 0 then ends by starting the
 * location service with the full bundle, and a new token only triggers a fresh token fetch.
 */
package com.brilabex.garvivo.android.pushmessages

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.appsflyer.FirebaseMessagingServiceListener
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.MessagesActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.GmsLocationService
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.AndroidViewCompat
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import app.util.AppHelpers
import io.reactivex.schedulers.Schedulers
import logging.logPush
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.notification.NotificationHelper
import push.messaging.FcmTokenRegistrar
import push.messaging.PushNotificationFactory
import java.util.Locale

/**
 * All work happens in the two overridden callbacks, and each message is handled on its own with no
 * state carried over from earlier ones.
 */
class PushService : FirebaseMessagingServiceListener() {

    @JvmField
    val notificationHelper = PushNotificationFactory()

    /**
     * Handles one message in three phases: copy and gate, convert strings to typed values, then
     * dispatch on type. Types with no branch in the when, such as 5 or 6, do nothing in the
     * dispatch but still reach the location service call at the end.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        logPush("FcmService#convertToBundle %s ", data)
        // Every payload value starts out as a String. Keys that are not converted below, such as
        // alert, name, content and sound, stay Strings for the rest of the method.
        val bundle = Bundle()
        for ((key, value) in data) {
            bundle.putString(key, value)
        }

        // The push is ignored entirely while the session's user hash is null or empty. For a
        // logged-out user there is no notification, cache update or location service start.
        if (TextUtils.isEmpty((applicationContext as App).userSession.loginResponse.UserHash)) {
            return
        }

        // Each raw value is read before any put, because the puts below overwrite the same keys,
        // and after that getString on those keys no longer returns the text.
        val sType = bundle.getString("type")
        val sLat = bundle.getString("lat")
        val sLng = bundle.getString("lng")
        val sUserID = bundle.getString("userid")
        val sLocationID = bundle.getString("id")
        val sLocationSetSource = bundle.getString("sent")
        val sGroupId = bundle.getString("gid")
        val sLocationAccuracy = bundle.getString("acc")
        val sLocationTime = bundle.getString("time")
        val sDebugMode = bundle.getString("debug_logs_type")
        val sAlarmTrigDiff = bundle.getString("timestamp")
        // Push payload values arrive as strings; store them under the same keys with their typed values
        if (sType?.isNotEmpty() == true)
            // A non-numeric value makes toInt here, or the parse calls below, throw
            // NumberFormatException, which ends handling of this message before any branch runs.
            // An empty or absent value is skipped and keeps its String form or stays absent.
            bundle.putInt("type", sType.toInt())
        if (sLat?.isNotEmpty() == true)
            bundle.putDouble("lat", java.lang.Double.parseDouble(sLat))
        if (sLng?.isNotEmpty() == true)
            bundle.putDouble("lng", java.lang.Double.parseDouble(sLng))
        if (sUserID?.isNotEmpty() == true)
            bundle.putLong("userid", java.lang.Long.parseLong(sUserID))
        if (sLocationID?.isNotEmpty() == true)
            bundle.putLong("id", java.lang.Long.parseLong(sLocationID))
        if (sLocationSetSource?.isNotEmpty() == true)
            bundle.putInt("sent", Integer.parseInt(sLocationSetSource))
        if (sGroupId?.isNotEmpty() == true)
            bundle.putLong("gid", java.lang.Long.parseLong(sGroupId))
        if (sLocationTime?.isNotEmpty() == true)
            bundle.putLong("time", java.lang.Long.parseLong(sLocationTime))
        if (sLocationAccuracy?.isNotEmpty() == true)
            bundle.putInt("acc", Integer.parseInt(sLocationAccuracy))
        if (sAlarmTrigDiff?.isNotEmpty() == true)
            bundle.putInt("timestamp", Integer.parseInt(sAlarmTrigDiff))
        if (sDebugMode?.isNotEmpty() == true)
            bundle.putInt("debug_logs_type", Integer.parseInt(sDebugMode))

        val sAlert = bundle.getString("alert")
        // A type sent as an empty string is still a String, and getInt then returns the default 0.
        // Such a push is treated like one with no type: it is logged as unhandled and the location
        // service is not started.
        val type = bundle.getInt("type", 0)

        logPush("FCM: handleMessage Received push type $type user ${bundle.getLong("userid", 0)}")

        // Only the presence of the sound key matters, so any value, even an empty one, turns sound
        // on.
        val sound = bundle.getString("sound") != null

        when (type) {
            0 -> logPush("FcmReciever: Unhandled push type $type")
            1 -> {
                (applicationContext as App).userSession.setMemberRequested(bundle.getLong("userid", 0), false)
                val uri = Uri.parse(
                    String.format(
                        Locale.US,
                        "garvivo://push?type=%d&userid=%s",
                        type,
                        bundle.getLong("userid", 0).toString()
                    )
                )
                val string = getString(R.string.app_name)
                // Type 1 goes to the sos channel and needs an alert text. The non-null assertion
                // throws if the payload has no alert, so neither the notification nor the location
                // update happens.
                val buildNotification = PushNotificationFactory.buildNotification(
                    this,
                    "sos",
                    uri,
                    string,
                    sAlert!!,
                    sound,
                    bundle
                )
                // The tag is the user id and the id is the type. A newer push of the same type
                // about the same user replaces the old notification, while other users or types
                // keep their own.
                NotificationManagerCompat.from(this).notify(bundle.getLong("userid", 0).toString(), type, buildNotification)

                // The location is cached only when userid, lat and lng are all present. Accuracy
                // and time fall back to -1. A value counts as present only once it holds its
                // typed value, so an empty string does not.
                if ((bundle.get("userid") is Long) && (bundle.get("lat") is Double) && (bundle.get("lng") is Double)) {
                    MemberManager.updateLocation(
                        bundle.getDouble("lat", 0.0),
                        bundle.getDouble("lng", 0.0),
                        (if (bundle.get("acc") is Int) bundle.getInt("acc") else -1),
                        bundle.getLong("userid", 0),
                        if (bundle.get("time") is Long) bundle.getLong("time") else -1
                    ).subscribeOn(Schedulers.io()).subscribe()
                }
            }
            // Follows the same flow as type 1 but on the tracking channel. Here the alert is
            // passed as is, so a missing alert reaches the factory as null.
            2, 4, 9 -> {
                (applicationContext as App).userSession.setMemberRequested(bundle.getLong("userid", 0), false)
                val uri = Uri.parse(
                    String.format(
                        Locale.US,
                        "garvivo://push?type=%d&userid=%s",
                        type,
                        bundle.getLong("userid", 0).toString()
                    )
                )
                val string = getString(R.string.app_name)
                val buildNotification = PushNotificationFactory.buildNotification(
                    this,
                    "tracking",
                    uri,
                    string,
                    sAlert,
                    sound,
                    bundle
                )
                NotificationManagerCompat.from(this).notify(bundle.getLong("userid", 0).toString(), type, buildNotification)

                if ((bundle.get("userid") is Long) && (bundle.get("lat") is Double) && (bundle.get("lng") is Double)) {
                    MemberManager.updateLocation(
                        bundle.getDouble("lat", 0.0),
                        bundle.getDouble("lng", 0.0),
                        (if (bundle.get("acc") is Int) bundle.getInt("acc") else -1),
                        bundle.getLong("userid", 0),
                        if (bundle.get("time") is Long) bundle.getLong("time") else -1
                    ).subscribeOn(Schedulers.io()).subscribe()
                }
            }
            3 -> {
                // When the push has no gid, 0 is used. If no group matches, both the counter
                // update and the bus event are skipped, but the sound and the notification below
                // still happen.
                val group =
                    GroupManager.findGroupById(bundle.getLong("gid", 0))
                group?.let { g ->
                    GroupManager.updateGroup(g.apply {
                        // The group object is changed in place and then handed to updateGroup,
                        // whose returned stream runs on the io scheduler. The in-memory object
                        // already shows the new count whether or not that work finishes.
                        messageCount++
                        lastUnreadMessage =
                            bundle.getString("name") + ": " + bundle.getString("content")
                    }).subscribeOn(Schedulers.io()).subscribe()
                    // Listeners receive the group id as a one-element LongArray.
                    EventBus.getInstance().post(
                        EventType.NewMessageReceived,
                        longArrayOf(g.id)
                    )
                }

                // Sound and vibration play only while the app is in the foreground. The
                // notification below depends only on whether the messages screen is active, so
                // both can happen for the same push.
                if (App.instance.isForeground) {
                    AndroidViewCompat.playNotificationSound(this)
                    AndroidViewCompat.vibrate(this)
                }
                if (!MessagesActivity.isActive) {
                    val uri = Uri.parse(
                        String.format(
                            Locale.US,
                            "garvivo://push?type=%d",
                            type
                        )
                    )
                    val string = getString(R.string.app_name)
                    val buildNotification = PushNotificationFactory.buildNotification(
                        this,
                        "message",
                        uri,
                        string,
                        sAlert,
                        sound,
                        bundle
                    )
                    // There is no tag here, so every message push shares the slot with id 3 and
                    // the latest one replaces the earlier.
                    NotificationManagerCompat.from(this).notify(type, buildNotification)
                }
            }
            7, 8 -> {
                // Types 7 and 8 open MainActivity directly, with no notification. NEW_TASK is
                // required to start an activity from a service context, and CLEAR_TASK discards
                // the existing task, so the user lands on a fresh MainActivity that carries the
                // typed push extras.
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .putExtras(bundle)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
            }
            // Uses the same notification and location flow as types 2, 4 and 9 on the tracking
            // channel, but does not clear the requested flag.
            10, 26, 27, 28, 29, 30, 31 -> {
                val uri = Uri.parse(
                    String.format(
                        Locale.US,
                        "garvivo://push?type=%d&userid=%s",
                        type,
                        bundle.getLong("userid", 0).toString()
                    )
                )
                val string = getString(R.string.app_name)
                val buildNotification = PushNotificationFactory.buildNotification(
                    this,
                    "tracking",
                    uri,
                    string,
                    sAlert,
                    sound,
                    bundle
                )
                NotificationManagerCompat.from(this).notify(bundle.getLong("userid", 0).toString(), type, buildNotification)

                if ((bundle.get("userid") is Long) && (bundle.get("lat") is Double) && (bundle.get("lng") is Double)) {
                    MemberManager.updateLocation(
                        bundle.getDouble("lat", 0.0),
                        bundle.getDouble("lng", 0.0),
                        (if (bundle.get("acc") is Int) bundle.getInt("acc") else -1),
                        bundle.getLong("userid", 0),
                        if (bundle.get("time") is Long) bundle.getLong("time") else -1
                    ).subscribeOn(Schedulers.io()).subscribe()
                }
            }
            25 -> {
                // Tapping the notification opens SplashActivity with the typed extras. NO_HISTORY
                // keeps that activity off the back stack once the user leaves it.
                val notificationIntent = Intent(this, SplashActivity::class.java)
                    .putExtras(bundle)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                // Request code 0 with FLAG_UPDATE_CURRENT means a later type 25 push replaces the
                // extras of the pending intent still held by an earlier shown notification.
                // FLAG_IMMUTABLE is set because newer Android versions require an explicit
                // mutability flag on pending intents.
                val notificationBuilder =
                    NotificationCompat.Builder(this, "other")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(sAlert)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                this,
                                0,
                                notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        .setAutoCancel(true)
                val notificationBuild = notificationBuilder.build()
                // Pushes the notification to the system.
                val notificationManager = NotificationManagerCompat.from(this)
                notificationManager.notify(type, notificationBuild)
            }
            32 -> {
                // The title and text come from string resources, with the sender name inserted
                // into the title. The alert text is not used by this branch.
                val sName: String = getString(
                    R.string.precise_location_push_title,
                    bundle.getString("name")
                )
                val sDesc: String =
                    getString(R.string.precise_location_push_desctiption)
                val notificationIntent = Intent(this, MainActivity::class.java)
                    .putExtras(bundle)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_HISTORY
                    )
                // The request code is the type, 32. This keeps this MainActivity pending intent
                // apart from the type 100 one, which uses request code 0. Pending intents with the
                // same target and code match regardless of extras, so FLAG_UPDATE_CURRENT would
                // otherwise overwrite one with the other.
                val notificationBuilder =
                    NotificationCompat.Builder(this, "tracking")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(sName)
                        .setContentText(sDesc)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                this,
                                type,
                                notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        .setAutoCancel(true)
                val notificationBuild = notificationBuilder.build()
                // Pushes the notification to the system.
                val notificationManager = NotificationManagerCompat.from(this)
                notificationManager.notify(type, notificationBuild)
            }
            100 -> {
                val sName = getString(R.string.joined_push, bundle.getString("name"))
                val userId = bundle.getLong("userid", 0)
                val groupId = bundle.getLong("gid", 0)

                // The notification and the group switch happen only when the app is in the
                // background. The bus event, member count and analytics below run in both cases.
                if (!App.instance.isForeground) {
                    // The extras tell MainActivity which member and group to show, and both fall
                    // back to 0 when the push lacks them.
                    val notificationIntent = Intent(this, MainActivity::class.java)
                        .putExtras(bundle).putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                        .putExtra(
                            "com.brilabex.garvivo.android.EXTRA_SHOWMEMBER",
                            bundle.getLong("userid", 0)
                        )
                        .putExtra(
                            "com.brilabex.garvivo.android.EXTRA_SHOWGROUP",
                            bundle.getLong("gid", 0)
                        )
                        .putExtra(
                            "com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP",
                            System.currentTimeMillis()
                        )
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY
                        )
                    val notificationBuilder =
                        NotificationCompat.Builder(this, "channel_family")
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(sName)
                            .setContentIntent(
                                PendingIntent.getActivity(
                                    this,
                                    0,
                                    notificationIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                            .setAutoCancel(true)

                    val notificationBuild = notificationBuilder.build()
                    // Pushes the notification to the system.
                    val notificationManager = NotificationManagerCompat.from(this)
                    notificationManager.notify(type, notificationBuild)

                    // Switches the current group to the one from the push. The empty handlers drop
                    // both the result and any error.
                    GroupManager.switchGroup(groupId, App.instance.userSession.loginResponse)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                }

                EventBus.getInstance().postMemberJoined(sName, userId)
                val groups = GroupManager.getGroups()
                // Counts the user once, plus the other members of each group. With groups of 3 and
                // 2 member ids this gives 1 + 2 + 1 = 4. A member who is in several groups is
                // counted once per group.
                var numMembers = 1
                if (groups != null) {
                    for (g in groups) {
                        numMembers += g!!.membersIds.size - 1 // minus self
                    }
                }
                Analytics.logEvent(AnalyticsEvent.GroupMembersAddedEvent(numMembers.toString()))

                val app = App.instance

                // The second notification needs an own member, the remote config flag and enabled
                // notifications. Its fixed id 91111 means a repeat replaces the previous one
                // instead of adding another.
                if (MemberManager.getOwnMember() != null) {
                    if (RemoteConfigProvider.instance.remoteConfig.getBoolean("push_new_member_android")
                        && AppHelpers.areNotificationsEnabled(app)
                    ) {
                        val customNotification = NotificationHelper.buildNotification(
                            app!!,
                            R.string.push_new_member_title,
                            R.string.push_new_member_desc,
                            91111
                        )
                        (app.getSystemService(
                            NOTIFICATION_SERVICE
                        ) as NotificationManager?)?.notify(91111, customNotification)
                    }
                }
            }
            // Works the same as the tracking branches, but posts to the other channel.
            999 -> {
                val uri = Uri.parse(
                    String.format(
                        Locale.US,
                        "garvivo://push?type=%d&userid=%s",
                        type,
                        bundle.getLong("userid", 0).toString()
                    )
                )
                val string = getString(R.string.app_name)
                val buildNotification = PushNotificationFactory.buildNotification(
                    this,
                    "other",
                    uri,
                    string,
                    sAlert,
                    sound,
                    bundle
                )
                NotificationManagerCompat.from(this).notify(bundle.getLong("userid", 0).toString(), type, buildNotification)

                if ((bundle.get("userid") is Long) && (bundle.get("lat") is Double) && (bundle.get("lng") is Double)) {
                    MemberManager.updateLocation(
                        bundle.getDouble("lat", 0.0),
                        bundle.getDouble("lng", 0.0),
                        (if (bundle.get("acc") is Int) bundle.getInt("acc") else -1),
                        bundle.getLong("userid", 0),
                        if (bundle.get("time") is Long) bundle.getLong("time") else -1
                    ).subscribeOn(Schedulers.io()).subscribe()
                }
            }
        }

        // Any non-zero type reaches this call, including types with no branch above. The action
        // text is built literally, so type 3 gives "ACTION_PUSH + 3".
        if (type != 0) GmsLocationService.startLocationService(
            this,
            "ACTION_PUSH + $type",
            bundle
        )
    }

    /**
     * Firebase calls this when it issues a new registration token. The token argument is not
     * passed on: FcmTokenRegistrar.fetchToken receives only the service context.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FcmTokenRegistrar.fetchToken(this)
    }
}
