/*
 * Turns a launch intent's extras into one NewIntentData and publishes it to a process-wide holder,
 * which the dashboard watches through dataLive. Plain extras are always read, and extras that are
 * missing become 0, false or are left unset. Push extras are read only when the push flag is set.
 * An intent that names a group is also kept in pendingIntent, so it can be handled again once that
 * group has been switched to and synced.
 */
package app.dashboard

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import app.model.DashboardStateHolder
import app.model.NewIntentData
import app.model.NewIntentData.NewIntentDataBuilder

/**
 * Its state is shared by every screen in the process.
 */
object LaunchIntentHandler {
    val sourceData = DashboardStateHolder<NewIntentData>()

    /**
     * It is set only when a group id above 0 arrives, and it is not cleared here.
     */
    var pendingIntent: Intent? = null

    fun handleLaunchIntent(newIntent: Intent) {
        val values = NewIntentDataBuilder().apply {
            // Missing centre coordinates become 0.0.
            centerLat = newIntent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLAT", 0.0)
            centerLng = newIntent.getDoubleExtra("com.brilabex.garvivo.android.EXTRA_CENTERLNG", 0.0)
            // Without the extra, showInfo keeps the builder's default.
            if (newIntent.hasExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO"))
                showInfo = newIntent.getStringExtra("com.brilabex.garvivo.android.EXTRA_SHOWINFO")
            forceSync = newIntent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_FORCESYNC", false)
            // A missing member or group id becomes 0, which the dashboard callback treats as
            // "none".
            showMember = newIntent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWMEMBER", 0)
            addMember = newIntent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_ADDMEMBER", false)
            isPush = newIntent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false)
            showGroup = newIntent.getLongExtra("com.brilabex.garvivo.android.EXTRA_SHOWGROUP", 0)
            // The !! holds because showGroup was assigned on the line above.
            if (showGroup!! > 0) pendingIntent = newIntent
            // The push fields are filled only for push intents, so for other intents they keep the
            // builder's defaults.
            if (newIntent.getBooleanExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", false)) {
                pushType = newIntent.getIntExtra("type", 0)
                pushUserId = newIntent.getLongExtra("userid", 0)
                pushGroupId = newIntent.getLongExtra("gid", 0)
                // The timestamp is in milliseconds and is stored in seconds, so 90500 becomes 90.
                notifyTime = (newIntent.getLongExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", 0) / 1000).toInt()
                // When the push has no time extra, the notification time in seconds is used
                // instead.
                time = newIntent.getLongExtra("time", notifyTime!!.toLong())
                memberLat = newIntent.getDoubleExtra("lat", 0.0)
                memberLng = newIntent.getDoubleExtra("lng", 0.0)
                memberAcc = newIntent.getIntExtra("acc", 0)
                if (newIntent.hasExtra("alert"))
                    alert = newIntent.getStringExtra("alert")
                if (newIntent.hasExtra("invitedBy"))
                    invitedBy = newIntent.getStringExtra("invitedBy")
                if (newIntent.hasExtra("familyName"))
                    familyName = newIntent.getStringExtra("familyName")
                if (newIntent.hasExtra("link"))
                    link = newIntent.getStringExtra("link")
                link = newIntent.getStringExtra("link")
            }
        }

        // The builder's values are copied in the order of the NewIntentData constructor, and
        // swapping two values of the same type would still compile.
        sourceData.setValue(
            NewIntentData(
            values.centerLat, values.centerLng,
            values.memberLat, values.memberLng,
            values.memberAcc, values.showInfo,
            values.forceSync, values.showGroup,
            values.showMember, values.addMember,
            values.isPush, values.pushType,
            values.pushUserId, values.notifyTime,
            values.pushGroupId, values.time,
            values.alert, values.invitedBy,
            values.familyName, values.link
            )
        )
    }

    // Starts from the current value, if one is set, then follows every later update of the source
    val dataLive: MediatorLiveData<NewIntentData> = run {
        // The identity transform passes each value through as it is.
        val transform: (NewIntentData) -> NewIntentData = { it }
        val result = if (sourceData.isInitialized)
            MediatorLiveData<NewIntentData>(sourceData.value as NewIntentData)
        else
            MediatorLiveData<NewIntentData>()
        // While the mediator has active observers, every value set on sourceData is forwarded to
        // it.
        result.addSource(sourceData) { result.value = transform(it) }
        result
    }
}
