/*
 * Handles incoming Firebase push messages and token refreshes for the app. onMessageReceived
 * copies the data payload into a Bundle, converts known numeric fields from strings to typed
 * values, then branches on the integer "type": most types post a notification through
 * PushNotificationHelper and may feed a member's location into the app's groups, types 7 and 8
 * open MainActivity, type 3 updates a group's unread message state, and type 99 configures debug
 * log upload through sendDebugLogs. Every nonzero type is also rebroadcast as an ordered,
 * permission-protected intent. Shared state is the App's storage and groups objects, reached
 * through the application context.
 */
package com.brilabex.garvivo.android.pushMessages;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.FirebaseMessagingServiceListener;
import com.google.firebase.messaging.RemoteMessage;
import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.main.dashboard.MainActivity;
import com.brilabex.garvivo.android.MessagesActivity;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SplashActivity;
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker;
import com.brilabex.garvivo.common.model.MemberGroup;

import shared.app.core.base.push.PushNotificationHelper;
import shared.app.core.base.push.PushTokenRegistrar;
import shared.app.core.base.utils.AppInfo;
import shared.app.core.base.utils.AppStorage;
import shared.app.core.base.utils.EmuiChecker;
import shared.app.core.base.utils.LogFileWriter;
import shared.app.core.base.utils.Logger;
import shared.app.core.base.utils.TimeFormatter;
import shared.app.core.base.utils.logging.DebugLog;
import shared.app.core.base.utils.logging.LogUploadScheduler;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the AppsFlyer listener service rather than the plain Firebase service, so both callbacks
 * below are overrides of that base class.
 */
public final class FcmService extends FirebaseMessagingServiceListener {

    /**
     * Builds the notifications for the tracking, sos, invite and message types, given a channel
     * id, a unique data Uri, title, text, sound flag and the full typed bundle.
     */
    public final PushNotificationHelper notificationHelper = new PushNotificationHelper();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        DebugLog.Category category = DebugLog.Category.FSM;

        // The data map holds only strings, so every value starts as a String in the bundle and is
        // retyped further down.
        final Map<String, String> convertedData = message.getData();
        DebugLog.log(category, "FcmService#convertToBundle %s ", convertedData);

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : convertedData.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        // debug builds show the raw push payload as a notification
        if (AppInfo.debug) {
            String debugMessage = "data=" + bundle;
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            NotificationCompat.Builder debugBuilder = new NotificationCompat.Builder(this, "other")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(largeIcon)
                    .setContentTitle("Debug")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(debugMessage))
                    .setContentText(debugMessage)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
            Notification debugNotification = debugBuilder.build();
            int notificationId = new Random().nextInt();
            NotificationManager systemNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (systemNotificationManager != null) {
                systemNotificationManager.notify(notificationId, debugNotification);
            }
        }

        // With no auth token the message is dropped after the optional debug notification: nothing
        // is parsed, notified or broadcast.
        AppStorage storage = ((App) getApplicationContext()).storage;
        if (TextUtils.isEmpty(storage.getAuthToken())) {
            return;
        }

        String typeStr = bundle.getString("type");
        String latStr = bundle.getString("lat");
        String lngStr = bundle.getString("lng");
        String userIdStr = bundle.getString("userid");
        String idStr = bundle.getString("id");
        String sentStr = bundle.getString("sent");
        String gidStr = bundle.getString("gid");
        String accStr = bundle.getString("acc");
        String timeStr = bundle.getString("time");
        String debugLogsTypeStr = bundle.getString("debug_logs_type");
        String timestampStr = bundle.getString("timestamp");

        // Each present, non-empty field is overwritten under the same key with its typed value,
        // e.g. "type"="3" becomes the int 3. A non-numeric value throws NumberFormatException out
        // of this method. Absent fields stay absent, which the instanceof checks below rely on.
        if (!(typeStr == null || typeStr.length() == 0)) {
            bundle.putInt("type", Integer.parseInt(typeStr));
        }
        if (!(latStr == null || latStr.length() == 0)) {
            bundle.putDouble("lat", Double.parseDouble(latStr));
        }
        if (!(lngStr == null || lngStr.length() == 0)) {
            bundle.putDouble("lng", Double.parseDouble(lngStr));
        }
        if (!(userIdStr == null || userIdStr.length() == 0)) {
            bundle.putLong("userid", Long.parseLong(userIdStr));
        }
        if (!(idStr == null || idStr.length() == 0)) {
            bundle.putLong("id", Long.parseLong(idStr));
        }
        if (!(sentStr == null || sentStr.length() == 0)) {
            bundle.putInt("sent", Integer.parseInt(sentStr));
        }
        if (!(gidStr == null || gidStr.length() == 0)) {
            bundle.putLong("gid", Long.parseLong(gidStr));
        }
        if (!(timeStr == null || timeStr.length() == 0)) {
            bundle.putLong("time", Long.parseLong(timeStr));
        }
        if (!(accStr == null || accStr.length() == 0)) {
            bundle.putInt("acc", Integer.parseInt(accStr));
        }
        if (!(timestampStr == null || timestampStr.length() == 0)) {
            bundle.putInt("timestamp", Integer.parseInt(timestampStr));
        }
        if (!(debugLogsTypeStr == null || debugLogsTypeStr.length() == 0)) {
            bundle.putInt("debug_logs_type", Integer.parseInt(debugLogsTypeStr));
        }

        String alert = bundle.getString("alert");
        // Missing or empty "type" reads as 0, which is logged as unhandled and skips the broadcast
        // at the end.
        int type = bundle.getInt("type", 0);
        DebugLog.log(category, "FCM: handleMessage Received push type " + type + " user " + bundle.getLong("userid", 0));

        // Only the presence of the "sound" key matters, not its value.
        boolean hasSound = bundle.getString("sound") != null;

        switch (type) {
            case 0:
                Logger.log("FcmReciever: Unhandled push type " + type);
                break;

            case 1: {
                // Clears the tracking flag for the sending member before notifying.
                storage.setUserTracking(bundle.getLong("userid", 0), false);
                String userId = String.valueOf(bundle.getLong("userid", 0));
                String uniqueDataSos = String.format(Locale.US, "garvivo://push?type=%d&userid=%s", type, userId);
                Uri uniqueUriSos = Uri.parse(uniqueDataSos);
                String notificationTitle = getString(R.string.app_name);
                // Type 1 requires an alert text; without one this throws NullPointerException
                // before any notification is posted.
                Objects.requireNonNull(alert);
                Notification notification = notificationHelper.buildNotification(this, "sos", uniqueUriSos, notificationTitle, alert, hasSound, bundle);
                // Tag is the user id and id is the type, so a new push of the same type for the
                // same member replaces the earlier notification while other members' notifications
                // stack.
                NotificationManagerCompat.from(this).notify(userId, type, notification);

                // The location is forwarded only when userid, lat and lng were all present and
                // parsed; accuracy and time fall back to -1 when absent.
                if (bundle.get("userid") instanceof Long && bundle.get("lat") instanceof Double && bundle.get("lng") instanceof Double) {
                    //update member tracking
                    long memberId = bundle.getLong("userid", 0);
                    double latitude = bundle.getDouble("lat", 0);
                    double longitude = bundle.getDouble("lng", 0);
                    int accuracy = bundle.get("acc") instanceof Integer ? bundle.getInt("acc") : -1;
                    long time = bundle.get("time") instanceof Long ? bundle.getLong("time") : -1;
                    ((App) getApplicationContext()).groups.updateLocation(memberId, latitude, longitude, accuracy, time);
                }
                break;
            }

            // Types 2, 4 and 9 clear the member's tracking flag and then fall through into the
            // shared tracking notification used by 10 and 26 to 31.
            case 2:
            case 4:
            case 9:
                storage.setUserTracking(bundle.getLong("userid", 0), false);
                // falls through
            case 10:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31: {
                // A missing userid yields "0", so all such pushes share tag "0" per type.
                String uniqueData = String.valueOf(bundle.getLong("userid", 0));
                String format = String.format(Locale.US, "garvivo://push?type=%d&userid=%s", type, uniqueData);
                Uri uniqueUri = Uri.parse(format);
                String title = getString(R.string.app_name);
                Notification notification1 = notificationHelper.buildNotification(
                        this, "tracking", uniqueUri, title, alert, hasSound, bundle);
                NotificationManagerCompat.from(this).notify(uniqueData, type, notification1);

                if (bundle.get("userid") instanceof Long && bundle.get("lat") instanceof Double && bundle.get("lng") instanceof Double) {
                    //update member tracking
                    long memberId = bundle.getLong("userid", 0);
                    double latitude = bundle.getDouble("lat", 0);
                    double longitude = bundle.getDouble("lng", 0);
                    int accuracy = bundle.get("acc") instanceof Integer ? bundle.getInt("acc") : -1;
                    long time = bundle.get("time") instanceof Long ? bundle.getLong("time") : -1;
                    ((App) getApplicationContext()).groups.updateLocation(memberId, latitude, longitude, accuracy, time);
                }
                break;
            }

            // Same notification and location handling as the tracking group, but on the "other"
            // channel and without touching the tracking flag.
            case 999: {
                String inviteUserId = String.valueOf(bundle.getLong("userid", 0));
                String format1 = String.format(Locale.US, "garvivo://push?type=%d&userid=%s", type, inviteUserId);
                Uri uri = Uri.parse(format1);
                String title1 = getString(R.string.app_name);
                Notification notification2 = notificationHelper.buildNotification(this, "other", uri, title1, alert, hasSound, bundle);
                NotificationManagerCompat.from(this).notify(inviteUserId, type, notification2);

                if (bundle.get("userid") instanceof Long && bundle.get("lat") instanceof Double && bundle.get("lng") instanceof Double) {
                    //update member tracking
                    long memberId = bundle.getLong("userid", 0);
                    double latitude = bundle.getDouble("lat", 0);
                    double longitude = bundle.getDouble("lng", 0);
                    int accuracy = bundle.get("acc") instanceof Integer ? bundle.getInt("acc") : -1;
                    long time = bundle.get("time") instanceof Long ? bundle.getLong("time") : -1;
                    ((App) getApplicationContext()).groups.updateLocation(memberId, latitude, longitude, accuracy, time);
                }
                break;
            }

            // Builds its own notification instead of using the helper; tapping it starts
            // SplashActivity with the whole bundle plus a push marker and the receive time as
            // extras.
            case 25: {
                Intent intent = new Intent(this, SplashActivity.class)
                        .putExtras(bundle)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "other")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(alert)
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true);
                Notification notification3 = mBuilder.build();
                // Null tag with id 25 makes successive type 25 notifications replace each other.
                NotificationManagerCompat.from(this).notify(null, type, notification3);
                break;
            }

            case 99:
                // A JSONException from sendDebugLogs is rethrown unchecked, so it ends message
                // handling with an exception.
                try {
                    sendDebugLogs(bundle);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;

            case 7:
            case 8: {
                // Types 7 and 8 post no notification; they launch MainActivity at once in a new,
                // cleared task with the bundle and push markers as extras.
                Intent pushIntent = new Intent(this, MainActivity.class)
                        .putExtras(bundle)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                        .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(pushIntent);
                break;
            }

            case 3: {
                // Looks up the group by "gid" (0 when absent); if found, its unread count and last
                // message preview are updated and listeners notified.
                MemberGroup group = ((App) getApplicationContext()).groups.findGroup(bundle.getLong("gid", 0));
                if (group != null) {
                    //add +1 to message count in current group
                    group.MessageCount++;
                    // A missing name or content appears as the text "null" in the preview.
                    group.LastUnreadMessage = bundle.getString("name") + ": " + bundle.getString("content");
                    ((App) getApplicationContext()).groups.listeners.notifyChanged(false);
                }
                // The message notification is skipped while MessagesActivity reports itself
                // active; the group state above is updated either way.
                if (!MessagesActivity.isActive) {
                    String messageData = String.format(Locale.US, "garvivo://push?type=%d", type);
                    Uri messageUri = Uri.parse(messageData);
                    String messageTitle = getString(R.string.app_name);
                    Notification messageNotification = notificationHelper.buildNotification(this,
                            "message", messageUri, messageTitle, alert, hasSound, bundle);
                    NotificationManagerCompat.from(this).notify(null, type, messageNotification);
                }
                break;
            }
        }

        // Every nonzero type is rebroadcast, including types with no case above, with an action
        // ending in the type number, e.g. type 3 gives action "...PUSH3". Only receivers holding
        // the PUSH permission get it, in priority order.
        if (type != 0) {
            sendOrderedBroadcast(new Intent("com.brilabex.garvivo.android.action.PUSH" + type).putExtras(bundle),
                    "com.brilabex.garvivo.android.permission.PUSH");
        }

    }

    /**
     * Called when Firebase issues a new registration token; after the base class handles it, the
     * app's registrar is asked to register the current token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushTokenRegistrar.register(this);
    }

    /**
     * Applies a server command about debug log uploads. Type 0 turns uploads off, type 1 turns
     * them on for a delay, and any other value does nothing. For type 1 it also writes a device
     * description file and queues it for upload.
     */
    private void sendDebugLogs(Bundle bundle) throws JSONException {
        // The values pass through a JSONObject and are read back with optInt, so missing keys keep
        // the defaults 0 and -1 from the bundle reads.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("debug_logs_type", bundle.getInt("debug_logs_type", 0));
        jsonObject.put("timestamp", bundle.getInt("timestamp", -1));
        LogUploadScheduler scheduler = LogUploadScheduler.INSTANCE;

        int debugLogsType = jsonObject.optInt("debug_logs_type", 0);
        long timestamp = jsonObject.optInt("timestamp", -1);
        if (debugLogsType == 0) {
            DebugLog.setUploadEnabled(false);
            // Disabling still calls the scheduler, with a delay of 0.
            scheduler.scheduleUpload(0L);
            return;
        }
        if (debugLogsType != 1) {
            return;
        }

        // The pushed "timestamp" is used as a delay in seconds; zero or missing gives 86400
        // seconds, one day. For example 3600 stores now plus 3,600,000 ms as the automatic upload
        // time and schedules the upload with delay 3600.
        long delay = timestamp > 0L ? timestamp : 86400;
        DebugLog.setUploadEnabled(true);
        DebugLog.getPreferences().edit()
                .putLong("AUTOMATICALLY_UPLOAD_LOGS_TIME", System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(delay))
                .apply();
        scheduler.scheduleUpload(delay);

        // The remaining steps run only for type 1 and build a one-line device description from
        // Build fields, vendor checks, owner id, app version and locale.
        int sdkInt = Build.VERSION.SDK_INT;
        AppStorage appStorage = App.instance.storage;
        long ownerId = appStorage.getUserId();

        StringBuilder report = new StringBuilder();
        StringBuilder deviceInfo = new StringBuilder("Device = ").append(Build.DEVICE)
                .append(", DeviceModel = ").append(Build.MODEL)
                .append(", Product = ").append(Build.PRODUCT)
                .append(", Display = ").append(Build.DISPLAY)
                .append(", Board = ").append(Build.BOARD)
                .append(", BootLoader = ").append(Build.BOOTLOADER)
                .append(", Hardware = ").append(Build.HARDWARE)
                .append(", Manufacturer = ").append(Build.MANUFACTURER)
                .append(", SDK version = ").append(sdkInt)
                .append(", Build.VERSION.RELEASE = ").append(Build.VERSION.RELEASE)
                .append(", isEMUI = ").append(EmuiChecker.isEmui())
                .append(", isMIUIOlder10 = ");

        // Reads a system property through reflection on the hidden SystemProperties class; any
        // failure, including a missing class or method, leaves the value null.
        String miuiVersionName;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class, String.class);
            if (getMethod != null) {
                miuiVersionName = (String) getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null);
            } else {
                miuiVersionName = null;
            }
        } catch (Throwable e) {
            miuiVersionName = null;
        }
        boolean isMiuiOlder10 = false;
        // The flag is true only for a purely numeric value after removing "V": "V9" gives 9 and
        // true, "V12" gives false, and "V12.5" fails to parse and also gives false.
        if (miuiVersionName != null && miuiVersionName.contains("V")) {
            Integer majorVersion;
            try {
                majorVersion = Integer.parseInt(miuiVersionName.replace("V", ""));
            } catch (NumberFormatException e) {
                majorVersion = null;
            }
            if (majorVersion != null && majorVersion < 10) {
                isMiuiOlder10 = true;
            }
        }
        deviceInfo.append(isMiuiOlder10).append(", isFlyme = ");

        boolean isFlyme;
        try {
            // getMethod throws when the method is missing, so the flag is true only when Build
            // declares a public hasSmartBar method.
            isFlyme = Build.class.getMethod("hasSmartBar") != null;
        } catch (Exception e) {
            isFlyme = false;
        }
        deviceInfo.append(isFlyme).append(", MIUIVersion = ");

        String miuiVersion;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class, String.class);
            if (getMethod != null) {
                // The same property is read again for the numeric version reported in the file.
                miuiVersion = (String) getMethod.invoke(systemProperties, "ro.miui.ui.version.name", null);
            } else {
                miuiVersion = null;
            }
        } catch (Throwable e) {
            miuiVersion = null;
        }
        int miuiVersionNumber = -1;
        // Parses what follows the first "V": "V12" gives 12, while "V" alone, a non-numeric rest,
        // or no property leaves -1.
        if (miuiVersion != null && miuiVersion.contains("V")) {
            int start = miuiVersion.indexOf("V") + 1;
            if (start < miuiVersion.length()) {
                try {
                    miuiVersionNumber = Integer.parseInt(miuiVersion.substring(start));
                } catch (NumberFormatException e) {
                    miuiVersionNumber = -1;
                }
            }
        }

        report.append(deviceInfo.append(miuiVersionNumber).toString())
                .append("\n owner = ").append(ownerId)
                .append(" \n appVersionName = ").append(AppInfo.versionName)
                .append(", appVersionCode = ").append(AppInfo.versionCode)
                .append(", locale = ");

        Context context = App.instance;
        Locale locale;
        // From API 24 the first entry of the configured locale list is used; older releases read
        // the single locale field.
        if (sdkInt >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String content = report.append(locale).toString();

        // Seconds since the epoch are formatted into the name, and every character other than
        // letters, digits, dot and hyphen is then replaced with an underscore so the result is
        // safe as a file name.
        String fileName = String.format("fl_device_info_%s_%s.txt", ownerId,
                TimeFormatter.format((int) (System.currentTimeMillis() / 1000)));
        File file = LogFileWriter.write(fileName.replaceAll("[^a-zA-Z0-9.-]", "_"), content, false);
        // If the file could not be written, nothing is queued.
        if (file != null) {
            // Gives the worker the file path, a flag asking it to delete the file after upload,
            // and a tag used in its logging.
            Data inputData = new Data.Builder()
                    .putString("FILE_PATH", file.getAbsolutePath())
                    .putBoolean("DELETE_FILE_AFTER_UPLOAD", true)
                    .putString("debugTag", "device_info_uploader")
                    .build();
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            // Runs DebugGcmTaskWorker once, about one second after enqueueing and only with a
            // connected network.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DebugGcmTaskWorker.class)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .setInitialDelay(1L, TimeUnit.SECONDS)
                    .addTag("device_info_uploader")
                    .build();
            // Unique work with REPLACE means a newer device info request cancels and replaces a
            // still-pending one, so at most one such upload is queued at a time.
            WorkManager.getInstance().enqueueUniqueWork("device_info_uploader", ExistingWorkPolicy.REPLACE, request);
        }
    }
}
