/*
 * Handles taps in several list screens with one AdapterView listener: actionType picks which
 * activity hosts the list, the listener casts activity to that class, and the tapped position
 * picks the row or, on the settings screen, the action. Zone, member and history rows open a
 * detail screen or return a result to the caller, and the contact picker returns a name and phone.
 * Any actionType outside 0 to 3 is treated as the settings screen, where positions 0 to 8 open
 * dialogs, toggle preferences, open help, export debug logs or send a subscribe request. A host of
 * the wrong class makes the cast throw ClassCastException.
 */
package app.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.work.Data

import app.billing.BillingManager

import com.brilabex.garvivo.android.App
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
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.DialogClickListener
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.SettingsAdapter
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import com.brilabex.garvivo.android.zone.ZoneActivity
import com.brilabex.garvivo.android.zone.ZoneListActivity

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import app.dashboard.SettingsClickListener

import files.FileUtils
import logging.Log2
import api.ApiClient
import scheduling.WorkScheduler
import device.DeviceInfo

/**
 * activity must be the class that matches actionType: 1 ZoneListActivity, 2 HistoryListActivity, 3
 * MemberListActivity, 0 PhoneContactPickerActivity, and anything else SettingsActivity.
 */
class ActionItemClickListener(val activity: BaseActivity, val actionType: Int)
    : AdapterView.OnItemClickListener {
    /**
     * Only actionType and position decide what happens; parent, view and id are not read.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (actionType) {
            1 -> {
                val zones = activity as ZoneListActivity
                // The adapter item at the tapped position must be a Zone, and its Name is the only
                // data handed to ZoneActivity.
                val zone = zones.adapter.getItem(position) as Zone
                val intent = Intent(zones, ZoneActivity::class.java)
                    .putExtra("com.brilabex.garvivo.android.EXTRA_NAME", zone.Name)
                zones.startActivity(intent)
            }
            2 -> {
                val history = activity as HistoryListActivity
                // Multiplying by 1000L makes the product a Long, so if point.time is an Int, a
                // value such as 3000000 gives 3000000000 instead of overflowing.
                val intent = Intent().putExtra(
                    "com.brilabex.garvivo.android.EXTRA_TIME",
                    history.adapter.getItem(position).point.time * 1000L
                )
                // The caller receives RESULT_OK with the time extra, and finish hands control back
                // to it.
                history.setResult(Activity.RESULT_OK, intent)
                history.finish()
            }
            3 -> {
                val members = activity as MemberListActivity
                // The last row is skipped only when the group has more than zero anonymous
                // invites, and then no Member cast or editor launch happens; e.g. with 5 rows and
                // anonymousInvites 2, tapping position 4 does nothing, while with anonymousInvites
                // 0 it opens the editor for that row.
                if (position != members.adapter.count - 1 || members.group.anonymousInvites <= 0) {
                    members.startActivity(
                        Intent(members, MemberEditActivity::class.java)
                            .putExtra(
                                "com.brilabex.garvivo.android.EXTRA_MEMBER_ID",
                                (members.adapter.getItem(position) as Member).getID()
                            )
                    )
                }
            }
            0 -> {
                val picker = activity as PhoneContactPickerActivity
                // The returned contact comes from picker.sendContact; position is not used in this
                // branch.
                val contact = picker.sendContact
                contact.phones.size
                val intent = Intent()
                intent.putExtra(
                    "contact_name",
                    contact.name
                )
                intent.putExtra("contact_phone", contact.phone)
                // The result carries contact_name and contact_phone with RESULT_OK, and the picker
                // then closes.
                picker.setResult(Activity.RESULT_OK, intent)
                picker.finish()
            }
            else -> {
                // Every actionType not matched above lands here, so the host must be a
                // SettingsActivity whose list adapter is a SettingsAdapter, or the casts throw.
                val settings = activity as SettingsActivity
                // Stays -1 when the stored interval matches none of the choices, and
                // setSingleChoiceItems then shows no item checked.
                var currentInterval = -1
                val adapter = settings.listView.adapter as SettingsAdapter
                when (position) {
                    0 -> {
                        // Choices are in minutes; gpsInterval is divided by 60000 before
                        // comparing, so it is treated as milliseconds: 900000 gives 15 and checks
                        // index 2.
                        val intervals = longArrayOf(5, 10, 15, 30, 60)
                        val intervalsTitles = Array(intervals.size) { "" }
                        var i = 0
                        while (i < intervals.size) {
                            intervalsTitles[i] = settings.getString(
                                R.string.settings_trackingoptions_gpsIntervalMinutes,
                                intervals[i]
                            )
                            // The division is integer, so a stored 150000 gives 2, matches no
                            // choice and leaves currentInterval at -1.
                            if (intervals[i] == settings.appPreferences().gpsInterval / (60 * 1000)) currentInterval = i
                            i++
                        }
                        AlertDialog.Builder(settings).apply {
                            setTitle(R.string.settings_trackingoptions_gpsInterval)
                            // SettingsClickListener is handed the same intervals array with code
                            // 1, so the titles shown and the values it receives line up by index.
                            setSingleChoiceItems(
                                intervalsTitles,
                                currentInterval,
                                SettingsClickListener(settings, intervals, 1)
                            )
                            // Cancel has no listener, so it only dismisses the dialog without
                            // changing the interval.
                            setNegativeButton(R.string.general_cancel, null)
                            create().show()
                        }
                    }
                    1 -> {
                        // Opens the system notification page for this package;
                        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26.
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, settings.packageName)
                        settings.startActivity(intent)
                    }
                    2 -> {
                        val preferences = settings.appPreferences()
                        // apply() writes to disk in the background but updates the in-memory
                        // SharedPreferences at once, which the reads that follow rely on to see
                        // the flipped value.
                        val mapAccuracyVisible = !settings.appPreferences().isMapAccuracyVisible
                        preferences.sharedPreferences.edit().putBoolean("MapAccuracyVisible", mapAccuracyVisible).apply()
                        (adapter.getItem(2) as SettingsAdapter.Item).checked =
                            settings.appPreferences().isMapAccuracyVisible
                        // Redraws the row so the checkbox shows the new state, then posts
                        // SettingsChanged for anything subscribed to that bus.
                        adapter.notifyDataSetChanged()
                        com.google.firebase.messaging.EventBus.getInstance().post(EventType.SettingsChanged)
                    }
                    3 -> {
                        val preferences = settings.appPreferences()
                        // The default true means a missing key counts as enabled, so the first tap
                        // stores false.
                        val airportNotifications = !settings.appPreferences().sharedPreferences
                            .getBoolean("NearbyAirportNotificationsEnabled", true)
                        preferences.sharedPreferences.edit()
                            .putBoolean("NearbyAirportNotificationsEnabled", airportNotifications).apply()
                        (adapter.getItem(3) as SettingsAdapter.Item).checked =
                            settings.appPreferences().sharedPreferences
                                .getBoolean("NearbyAirportNotificationsEnabled", true)
                        adapter.notifyDataSetChanged()
                    }
                    // The help page is chosen by the device language: a Japanese locale gets the
                    // first address, every other language the second.
                    4 -> settings.startActivity(
                        Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse(
                                if (Locale.getDefault().language == Locale("ja").language)
                                    "https://www.partner-help.example/r/p/app/help/"
                                else
                                    "https://help-desk.example/hc/en-us/"
                            )
                        )
                    )
                    // Logout needs confirmation; only OK reaches DialogClickListener with code 8,
                    // and cancel just closes the dialog.
                    5 -> AlertDialog.Builder(settings, R.style.DeleteAccountAlertDialogTheme).apply {
                        setTitle(R.string.settings_logout)
                        setMessage(R.string.settings_logoutConfirm)
                        setPositiveButton(android.R.string.ok, DialogClickListener(settings, 8))
                        setNegativeButton(android.R.string.cancel, null)
                        create().show()
                    }
                    6 -> {
                        // Schedules the debug worker under its own TAG, with input data naming the
                        // fl_log file prefix and asking for the file to be deleted after upload.
                        val tag = DebugGcmTaskWorker.TAG
                        val workData = Data.Builder()
                            .putString("debugTag", tag)
                            .putString("FILE_PREFIX", "fl_log")
                            .putBoolean("DELETE_FILE_AFTER_UPLOAD", true)
                            .build()
                        WorkScheduler.schedule(tag, workData, 1L)

                        // Write the user and device summary into the debug log folder
                        val applicationContext = App.instance.applicationContext
                        // The name carries the logged-in user's ID, e.g. user-info-42.txt, and the
                        // file sits in the private debug_logs folder, so the zip step below packs
                        // it with the logs.
                        val infoFileName = "user-info-" +
                            AppPreferences.getInstance(applicationContext).loginResponse.ID + ".txt"
                        val infoFile = File(App.instance.getDir("debug_logs", Context.MODE_PRIVATE), infoFileName)
                        val preferences = (applicationContext.applicationContext as App).preferences
                        val response = preferences.loginResponse
                        val sharedPreferences = preferences.sharedPreferences
                        // Missing login data or an empty email become N/A rather than null in the
                        // text.
                        val userId: Any = response?.ID ?: "N/A"
                        val email = if (!response?.Email.isNullOrEmpty()) response?.Email else "N/A"
                        val isWebUser = preferences.isWebUser
                        val isPremium = BillingManager.isPremium()
                        val isEmui = DeviceInfo.isEmui()
                        val isMiuiOlder10 = DeviceInfo.isMiuiOlder10()
                        // Flyme builds expose Build.hasSmartBar()
                        val isFlyme = try {
                            // getMethod throws NoSuchMethodException when the method is absent,
                            // which the catch turns into false; when it returns, its result is not
                            // null, so the check is true.
                            Build::class.java.getMethod("hasSmartBar") != null
                        } catch (e: Exception) {
                            false
                        }
                        val miuiVersion = DeviceInfo.getMiuiVersion()
                        // Each stored attribution string falls back to N/A when its key is absent.
                        val conversionData = sharedPreferences.getString("apps_flyer_conversion_data", null) ?: "N/A"
                        val conversionDataFail =
                            sharedPreferences.getString("apps_flyer_conversion_data_fail", null) ?: "N/A"
                        val openAttribution = sharedPreferences.getString("apps_flyer_open_attribution", null) ?: "N/A"
                        val openAttributionFail =
                            sharedPreferences.getString("apps_flyer_open_attribution_fail", null) ?: "N/A"
                        // trimIndent drops the blank first and last lines and the common six-space
                        // indent, leaving one label and value per line.
                        val userInfo = ("\n      User ID: $userId" +
                            "\n      Email: $email" +
                            "\n      App version: 6.41.7 (289)" +
                            "\n      Is web user: $isWebUser" +
                            "\n      isPremium: $isPremium" +
                            "\n      ----------------------" +
                            "\n      Device Model: ${Build.MODEL}" +
                            "\n      SDK version = ${Build.VERSION.SDK_INT}" +
                            "\n      Build.VERSION.RELEASE = ${Build.VERSION.RELEASE}" +
                            "\n      Product = ${Build.PRODUCT}" +
                            "\n      Display = ${Build.DISPLAY}" +
                            "\n      Board = ${Build.BOARD}" +
                            "\n      BootLoader = ${Build.BOOTLOADER}" +
                            "\n      Hardware = ${Build.HARDWARE}" +
                            "\n      Manufacturer = ${Build.MANUFACTURER}" +
                            "\n      isEMUI = $isEmui" +
                            "\n      isMIUIOlder10 = $isMiuiOlder10" +
                            "\n      isFlyme = $isFlyme" +
                            "\n      MIUIVersion = $miuiVersion" +
                            "\n      ----------------------" +
                            "\n      AppsFlyer conversion data: $conversionData" +
                            "\n      AppsFlyer conversion data fail: $conversionDataFail" +
                            "\n      ----------------------" +
                            "\n      AppsFlyer open attribution: $openAttribution" +
                            "\n      AppsFlyer attribution fail: $openAttributionFail" +
                            "\n      \n    ").trimIndent()
                        // Written before the zip is built so the summary ends up inside the
                        // archive.
                        FileUtils.writeText(infoFile, userInfo)
                        DeviceInfo.logDeviceState()

                        // Pack every log file into a single zip in the cache folder
                        val loggedUserId = (settings.applicationContext as App).preferences.loginResponse.ID
                        val logsDir = App.instance.getDir("debug_logs", Context.MODE_PRIVATE)
                        val zipFile = File(settings.cacheDir, "fl-debug-logs-" + loggedUserId + ".zip")
                        // Removing any earlier zip first means a failed or empty run leaves no old
                        // archive at this path to be shared.
                        if (zipFile.exists()) {
                            zipFile.delete()
                        }
                        // listFiles returns null if the folder cannot be read; a null or empty
                        // list leaves zipped null, and the branch ends without sharing.
                        val logFiles = logsDir.listFiles()
                        var zipped: File? = null
                        if (logFiles != null && logFiles.isNotEmpty()) {
                            try {
                                // use closes the zip stream, and with it the file stream, even
                                // when copying throws.
                                ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
                                    val buffer = ByteArray(1024)
                                    for (logFile in logFiles) {
                                        // Only top-level files are packed; subfolders are skipped,
                                        // not walked into.
                                        if (logFile.isDirectory) continue
                                        FileInputStream(logFile).use { input ->
                                            zip.putNextEntry(ZipEntry(logFile.name))
                                            while (true) {
                                                val read = input.read(buffer)
                                                // read returns -1 at end of file; stopping on 0 as
                                                // well also ends the copy there.
                                                if (read <= 0) break
                                                zip.write(buffer, 0, read)
                                            }
                                            zip.closeEntry()
                                        }
                                    }
                                }
                                // Set only after the stream closed without an IOException, so a
                                // zip whose writing failed is not shared.
                                zipped = zipFile
                            } catch (e: IOException) {
                                Log2.error(e, "zipLogs")
                            }
                        }
                        // With no zip, the return leaves onItemClick and nothing is sent.
                        val logsZip = zipped ?: return

                        // The authority must match a FileProvider declared for this app whose
                        // paths cover the cache folder, or getUriForFile throws
                        // IllegalArgumentException.
                        val uriForFile = FileProvider.getUriForFile(
                            settings,
                            "com.brilabex.garvivo.android.fileprovider",
                            logsZip
                        )
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "application/zip"
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Family Locator - Debug Logs")
                        intent.putExtra(Intent.EXTRA_TEXT, "Please find the attached debug logs.\n\n")
                        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                        // The read grant lets the app chosen in the chooser open the content URI
                        // of the zip.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // A failure to start the chooser is logged instead of propagating out of
                        // the click handler.
                        try {
                            settings.startActivity(Intent.createChooser(intent, "Send logs via..."))
                        } catch (e: Exception) {
                            Log2.logError(e, "[FL] sendLogsByEmail")
                        }
                    }
                    7 -> throw RuntimeException("This is a test crash")
                    8 -> {
                        val apiClient = ApiClient(settings, false)
                        val userHash = settings.appPreferences().loginResponse.UserHash
                        // Start of today, moved one day ahead
                        val today = Calendar.getInstance()
                        today.timeInMillis = System.currentTimeMillis()
                        // Setting HOUR_OF_DAY to 0 and clearing minute, second and millisecond
                        // gives local midnight in the device's default time zone.
                        today.set(Calendar.HOUR_OF_DAY, 0)
                        today.clear(Calendar.MINUTE)
                        today.clear(Calendar.SECOND)
                        today.clear(Calendar.MILLISECOND)
                        val tomorrow = Calendar.getInstance()
                        tomorrow.timeInMillis = today.timeInMillis
                        // Adding to DAY_OF_MONTH rolls over month and year ends, so the last day
                        // of a month becomes the first of the next.
                        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
                        // The request carries the user hash and the start of tomorrow in epoch
                        // milliseconds.
                        apiClient.enqueue(
                            settings, SubscribeRequest(
                                userHash,
                                tomorrow.timeInMillis
                            )
                        )
                    }
                }
            }
        }
    }
}
