/*
 * Handles list-row taps for several screens, with the constructor's mode picking which screen's
 * behavior applies. Modes 0 and the fallback branch return a value to the calling activity and
 * finish. Modes 1 and 3 open a detail or edit screen for the tapped row. Mode 2 dispatches on the
 * settings row position to dialogs, preference toggles, external intents, a crash and a
 * subscription request. Each branch casts the stored activity to one concrete type, so the mode
 * and the activity passed in must match.
 */
package app.listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import androidx.compose.ui.platform.ComposeView
import api.ApiClient
import app.compose.ComposableLambda
import app.dialogs.ResultCallback
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.HistoryListActivity
import com.brilabex.garvivo.android.MemberEditActivity
import com.brilabex.garvivo.android.MemberListActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SettingsActivity
import com.brilabex.garvivo.android.data.api.SubscribeRequest
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.Zone
import com.brilabex.garvivo.android.trackybyphone.PhoneContactPickerActivity
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.SettingsAdapter
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneListActivity
import custom.dev.logger.viewer.LogViewerActivity
import java.util.Calendar
import java.util.Locale

/**
 * A mode paired with a different activity type fails with a ClassCastException at the branch's
 * first cast, before any work is done.
 */
class ItemClickListener2 (val activity: BaseActivity, val mode : Int) : AdapterView.OnItemClickListener {



    override fun onItemClick( arg0: AdapterView<*>?, arg1: View?, position: Int,
                              arg3: Long) {

        when (this.mode) {

            // Sends the tapped entry's time back to the caller and closes the history list.
            0 -> {
                 var historyListActivity            = (this.activity as HistoryListActivity)

                historyListActivity
                    .setResult(Activity.RESULT_OK, Intent()
                        .putExtra("com.brilabex.garvivo.android.EXTRA_TIME", historyListActivity.adapter.getItem(position)!!.entry.time * 1000L))
                historyListActivity.finish()
            }
            1 -> {
                var memberListActivity = (this.activity as MemberListActivity)
                // The last row is skipped only while the group has pending anonymous invites. For
                // example, with 5 rows and 2 invites, tapping position 4 does nothing; with 0
                // invites it opens the editor like any other row.
                if (position != memberListActivity.membersAdapter.getCount() - 1 || memberListActivity.group.getAnonymousInvites() <= 0) {
                    this.activity.startActivity(Intent(this.activity, MemberEditActivity::class.java)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", (memberListActivity.membersAdapter.getItem(position) as Member).getID()))
                }

            }

            // Settings rows are matched by fixed position, so reordering the adapter's items
            // shifts which action runs. Positions above 9 do nothing.
            2 -> {
                 var activity = (this.activity as SettingsActivity)
                 var adapter                    = ((activity.settingsList.getAdapter()) as SettingsAdapter)
                when(position){


                    0->{
                        // Stays -1 when the stored interval matches none of the five options.
                        var checkedIndex = -1
                        val data = arrayOfNulls<String>(5)
                        // The five choices are minutes, while the session keeps milliseconds.
                        val interval : LongArray = longArrayOf(5L, 10L, 15L, 30L, 60L)
                        for( i in 0 until interval.size){
                            data[i] = activity.getString(
                                R.string.settings_trackingoptions_gpsIntervalMinutes,
                                interval[i]
                            )
                            // Converts the session interval to minutes for the comparison. For
                            // example, 900000 ms / 60000 = 15 matches interval[2], so index 2 is
                            // preselected. Integer division drops any partial minute.
                            if(interval[i] == (activity.session.gpsInterval / 60000L)){
                                checkedIndex = i
                            }
                        }
                        androidx.appcompat.app.g_2(activity).let {

                            var alertDialog         = it

                            alertDialog.a.d     = alertDialog.a.a.getText(R.string.settings_trackingoptions_gpsInterval)
                            alertDialog.a.l = data
                            // DialogClickListener receives the same interval array and mode 0 that
                            // built the labels.
                            alertDialog.a.n    = DialogClickListener(activity, interval, 0)
                            alertDialog.a.s = checkedIndex
                            alertDialog.a.r = true
                            // A null listener on the cancel button means it only dismisses the
                            // dialog.
                            alertDialog.setNegativeButton(R.string.general_cancel, null as DialogInterface.OnClickListener?).create().show()
                        }

                    }


                    1->{
                        // Opens the system notification settings page for this app; the package
                        // extra selects which app's page is shown.
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName())
                        activity.startActivity(intent)
                    }


                    2 ->{
                        val session = activity.session
                        // Computes the inverted flag before writing it, so each tap flips the
                        // stored value.
                        val willBe = !activity.session.isMapAccuracyVisible
                        session.prefs.edit().putBoolean("MapAccuracyVisible", willBe).apply()
                        (adapter.getItem(2) as SettingsAdapter.SettingsItem).checked = activity.session.isMapAccuracyVisible
                        adapter.notifyDataSetChanged()
                        // Other listeners learn about the change through the posted
                        // SettingsChanged event.
                        com.google.firebase.messaging.EventBus.getInstance().post(EventType.SettingsChanged)
                    }


                    3->{
                        val session = activity.session
                        // A missing key counts as enabled, so the first tap turns these
                        // notifications off.
                        var willBe = !activity.session.prefs.getBoolean("NearbyAirportNotificationsEnabled", true)
                        session.prefs.edit().putBoolean("NearbyAirportNotificationsEnabled", willBe).apply()
                        (adapter.getItem(3) as SettingsAdapter.SettingsItem).checked = activity.session.prefs
                            .getBoolean("NearbyAirportNotificationsEnabled", true)
                        adapter.notifyDataSetChanged()
                    }


                    // Japanese locales open the Japanese help page; every other language opens the
                    // English one.
                    4 -> {
                        activity
                            .startActivity(Intent("android.intent.action.VIEW")
                                .setData(Uri.parse(
                                    if (Locale.getDefault().getLanguage() == Locale("ja").getLanguage())
                                        "https://help-jp.example/help/"
                                    else
                                        "https://help.example/hc/en-us/"))
                            )
                    }


                    5->{
                        androidx.appcompat.app.g_2(activity, R.style.DeleteAccountAlertDialogTheme).let {
                            val alertDialog = it
                            alertDialog.a.d = alertDialog.a.a.getText(R.string.settings_logout)
                            alertDialog.a.f = alertDialog.a.a.getText(R.string.settings_logoutConfirm)
                            // Only the positive button triggers DialogClickHandler with mode 0;
                            // cancel just dismisses.
                            alertDialog.setPositiveButton(android.R.string.ok, DialogClickHandler(activity, 0))
                                .setNegativeButton(android.R.string.cancel, null as DialogInterface.OnClickListener?).create().show()
                        }
                    }

                    6 ->{
                        activity.startActivity(Intent(activity, LogViewerActivity::class.java))
                    }

                    7 ->{
                        // Throws from inside the click callback; nothing here catches it.
                        throw RuntimeException("This is a test crash")
                    }
                    // Sends a subscription request that expires at the next local midnight.
                    8 ->{
                        val apiClient = ApiClient(activity, false)
                        val userHash = activity.session.loginResponse.UserHash
                        // subscription runs until the next local midnight
                        val currentTimeMillis = System.currentTimeMillis()
                        val today = Calendar.getInstance()
                        today.timeInMillis = currentTimeMillis
                        // Sets the hour to 0 and clears minutes, seconds and milliseconds. A tap
                        // at 15:42:10.500 becomes 00:00:00.000 of the same day.
                        today.set(Calendar.HOUR_OF_DAY, 0)
                        today.clear(Calendar.MINUTE)
                        today.clear(Calendar.SECOND)
                        today.clear(Calendar.MILLISECOND)
                        val timeInMillis = today.timeInMillis
                        val tomorrow = Calendar.getInstance()
                        tomorrow.timeInMillis = timeInMillis
                        // Adding one day to that midnight gives the next midnight. Calendar
                        // handles month and year rollover, so the last day of a month moves to the
                        // 1st.
                        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
                        var subscribeRequest                = SubscribeRequest(userHash, tomorrow.timeInMillis)
                        apiClient.send(activity, subscribeRequest)

                    }
                    9->{
                        val dialog = ResultCallback(activity, android.R.style.Theme_Material_Light_NoActionBar)
                        val composeView = ComposeView(activity)
                        // The Compose content is hosted in a plain ComposeView that is set as the
                        // dialog's whole content before show().
                        composeView.setContent(ComposableLambda(1867873069, true, androidx.compose.runtime.v_2(dialog, 16)))
                        dialog.setContentView(composeView)
                        dialog.show()

                    }

                    else ->{}
                }



            }
            3 -> {
                val activity = (this.activity as ZoneListActivity)
                // Only the zone's Name is passed on, so ZoneActivity must find the zone by name.
                val item = activity.adapter.getItem(position) as Zone
                activity.startActivity(
                    Intent(activity, ZoneActivity::class.java)
                        .putExtra(
                            "com.brilabex.garvivo.android.EXTRA_NAME",
                            item.Name
                        )

                )
                return
            }
            else -> {
                var phoneContactPickerActivity          = (this.activity as PhoneContactPickerActivity)

                phoneContactPickerActivity.sendContact.phones.size
                var data                                = Intent()
                data.putExtra("contact_name", phoneContactPickerActivity.sendContact.getName())
                data.putExtra("contact_phone", phoneContactPickerActivity.sendContact.getPhone())
                phoneContactPickerActivity.setResult(Activity.RESULT_OK, data)
                phoneContactPickerActivity.finish()
            }

        }

    }

}
