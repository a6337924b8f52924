/*
 * Sets up process-wide state when the application starts and makes it reachable through one App
 * instance. onCreate stores that instance first and then prepares, in order, the dev logger
 * session, notification channels, the SQLite database with its HTTP cache table, user preferences,
 * date formats, push broadcast receivers, analytics trackers, remote config defaults and image
 * loading, so that later steps and callers of the companion accessors find them ready. Login data
 * arrives through onLoginSuccess, which has several aliases. It updates the session, fetches a
 * messaging token when the user changes and passes the user ID to every tracker in the analytics
 * map. The process lifecycle observer keeps isForeground current.
 */
package com.brilabex.garvivo.android

import analytics.events.AmplitudeTracker
import analytics.events.Analytics
import analytics.events.AnalyticsProvider
import analytics.events.AppsFlyerAnalytics
import analytics.events.FacebookEventLogger
import analytics.events.FirebaseTracker
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.q_2
import androidx.appcompat.widget.h3_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiClient
import api.ApiClient2
import cache.HttpCache
import callbacks.ProviderInstallCallback
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.messaging.EventBus
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.FunctionRunnable
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.dao.AirportsDao
import com.brilabex.garvivo.android.location.PersistentNotificationService
import com.brilabex.garvivo.android.utils.AdIdHolder
import com.brilabex.garvivo.android.utils.AppInfo
import com.brilabex.garvivo.android.utils.RealTimeTracking
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import custom.dev.logger.internal.LogExporter
import debuglog.DebugLogger
import debuglog.DebugMetadata
import app.logger.LogConfig
import app.logger.LogFilter
import app.logger.LogFilterPreset
import app.logger.LogLevel
import app.logger.Logger
import devlogger.LoggerSession
import app.logger.LoggerTree
import devlogger.RecordingController
import devlogger.levelsAtLeast
import listeners.PushReceiver
import app.listeners.RetryRunnable
import location.LocationHolder
import logging.logApi
import logging.logDebug
import logstorage.LogFileWriter
import logstorage.LogStorage
import app.blackfriday2.BlackFridayPushScheduler
import push.messaging.FcmTokenRegistrar
import app.dispatch5.AppSdk
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * onCreate registers this class as the ProcessLifecycleOwner observer, so onStart and onStop fire
 * for the app as a whole rather than for a single activity.
 */
class App : Application(), DefaultLifecycleObserver {
    companion object {
        /**
         * This is the first thing onCreate assigns. Reading it, or any accessor that goes through
         * it, before then throws UninitializedPropertyAccessException. With JvmName, Java callers
         * see the getter as instance().
         */
        @get:JvmName("instance")
        lateinit var instance: App

        // Other names the callers use for the instance
        @JvmStatic fun getInstance(): App = instance
        val context: Context get() = instance
        @JvmStatic fun context(): App = instance

        /** Stores a successful login's data (App.onLoginSuccess). */
        val loginStore: LoginStore get() = LoginStore

        /**
         * From outside the class, App.loginStore resolves to this object. An App reference's own
         * loginStore property returns UserPreferences instead. save forwards to onLoginSuccess on
         * the current instance.
         */
        object LoginStore {
            fun save(response: com.brilabex.garvivo.android.data.api.UserLoginResponse) = instance.onLoginSuccess(response)
        }
    }

    /**
     * Runs when the Application object is constructed, which is before onCreate and before
     * instance is set.
     */
    init {
        EventBus.getInstance()
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }

    /**
     * Only the two lifecycle callbacks above change this value. It stays false until the first
     * ON_START arrives.
     */
    var isForeground = false

    /**
     * These are assigned in onCreate from string resources, with fixed patterns as fallbacks.
     * formatTimestamp needs timeFormat and dateTimeFormat to be set before it is called.
     */
    lateinit var dateFormat: SimpleDateFormat
    lateinit var timeFormat: SimpleDateFormat
    lateinit var dateTimeFormat: SimpleDateFormat

    /**
     * One receiver object serves all four push actions registered in onCreate, so the single
     * unregisterReceiver call in onTerminate covers every registration.
     */
    val pushReceiver = PushReceiver(0)

    /**
     * In this class only onLoginSuccess sets these two flags, and it sets both to true. Nothing
     * here resets them.
     */
    var loggedIn = false
    var loginCompleted = false
    /**
     * Created in onCreate after the database is opened. Every alias below returns this same
     * object, and each throws if read before then.
     */
    lateinit var userSession: UserPreferences
    // Other names the callers use for the session
    val session get() = userSession
    val storage get() = userSession
    val preferences get() = userSession
    /** Users who signed in by phone are asked for a name (they start with the device's). */
    val nameRequired: Boolean get() = userSession.isLoginByPhone
    val appPreferences get() = userSession
    val userPreferences get() = userSession

    /**
     * The Boolean property isNetworkAvailable already compiles to a JVM getter named
     * isNetworkAvailable(), so this function needs another JVM name to avoid a clash. Both return
     * the same value.
     */
    @JvmName("isNetworkAvailableNow") fun isNetworkAvailable(): Boolean = isNetworkAvailable

    fun processSuccessfulLoginData(loginData: UserLoginResponse) = onLoginSuccess(loginData)
    /**
     * Inside App this property shadows the companion's loginStore. Calling app.loginStore gives
     * UserPreferences, while App.loginStore gives the LoginStore object.
     */
    val loginStore get() = userSession
    val prefs get() = userSession
    val component get() = userSession
    val isInForeground get() = isForeground
    /** The holder of the purchase-event service that MemberManager hands out. */
    val purchaseEventHolder by lazy { app.dispatch5.PurchaseEventHolder(com.brilabex.garvivo.android.network.services.PurchaseEventService.Factory.create()) }
    /**
     * Receives the database even when opening it failed, in which case it gets null.
     */
    lateinit var airportsDao: AirportsDao

    /**
     * Null when family.db could not be opened. In that case onCreate skips the HTTP cache setup.
     */
    var database: SQLiteDatabase? = null

    /**
     * Runs on every start. Creating a channel whose ID already exists adds no duplicate, and the
     * platform keeps the existing channel's importance, updating only its name and description.
     * Notifications post to these IDs, so changing an ID creates a new channel rather than
     * renaming the old one.
     */
    fun createNotificationChannels() {

        val notificationManager = getSystemService(NotificationManager::class.java)!!

        var notificationChannel = NotificationChannel("gps", this.getString(R.string.app_notifChannel_gps_name), NotificationManager.IMPORTANCE_LOW)
        notificationChannel.description = this.getString(R.string.app_notifChannel_gps_description)
        notificationManager.createNotificationChannel(notificationChannel)

        // Only this channel is created with high importance, red lights and vibration. The others
        // are low or default importance.
        notificationChannel = NotificationChannel("sos", this.getString(R.string.app_notifChannel_sos_name), NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.description = this.getString(R.string.app_notifChannel_sos_description)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationManager.createNotificationChannel(notificationChannel)

        notificationChannel = NotificationChannel("tracking", this.getString(R.string.app_notifChannel_tracking_name), NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = this.getString(R.string.app_notifChannel_tracking_description)
        notificationManager.createNotificationChannel(notificationChannel)

        notificationChannel = NotificationChannel("message", this.getString(R.string.app_notifChannel_message_name), NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = this.getString(R.string.app_notifChannel_message_description)
        notificationManager.createNotificationChannel(notificationChannel)

        notificationChannel = NotificationChannel("other", this.getString(R.string.app_notifChannel_other_name), NotificationManager.IMPORTANCE_LOW)
        notificationChannel.description = this.getString(R.string.app_notifChannel_other_description)
        notificationManager.createNotificationChannel(notificationChannel)

        // This ID contains spaces, and a notification for this channel must use exactly the same
        // string.
        notificationChannel = NotificationChannel("sos phone call", this.getString(R.string.app_notifChannel_sos_phone_calls_name), NotificationManager.IMPORTANCE_LOW)
        notificationChannel.description = this.getString(R.string.app_notifChannel_sos_phone_calls_description)
        notificationManager.createNotificationChannel(notificationChannel)

        notificationChannel = NotificationChannel("channel_family", this.getString(R.string.notification_channel_group), NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = this.getString(R.string.notification_channel_desc_group)
        notificationManager.createNotificationChannel(notificationChannel)

        notificationChannel = NotificationChannel("promo", this.getString(R.string.app_notifChannel_promo_name), NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = this.getString(R.string.app_notifChannel_promo_description)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * The input is in seconds, which is why it is multiplied by 1000. Matching both YEAR and
     * DAY_OF_YEAR limits the short form to today's local date. A time from this morning prints
     * with timeFormat only (for example 09:30 with the HH:mm fallback). A time from yesterday, or
     * from the same day of another year, prints with dateTimeFormat.
     */
    fun formatTimestamp(timestamp: Long): String {
        val today = Calendar.getInstance()
        val cal = Calendar.getInstance()
        cal.timeInMillis = timestamp * 1000L
        return if (cal[Calendar.YEAR] == today[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR])
            timeFormat.format(cal.time)
        else
            dateTimeFormat.format(cal.time)
    }

    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Returns false when there is no active network. A network that is still connecting
            // counts as available.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }

    /** onLoginSuccess under the name some callers use. */
    fun onUserLogin(loginData: UserLoginResponse) = onLoginSuccess(loginData)

    /**
     * Reached directly and through processSuccessfulLoginData, onUserLogin and LoginStore.save. It
     * reads userSession, so it must not run before onCreate has assigned it.
     */
    fun onLoginSuccess(loginData: UserLoginResponse) {
        loggedIn = true
        loginCompleted = true

        // This comparison must come before setLoginResponse below, because that call replaces the
        // stored user and the hashes would then always match. A token is fetched only when the
        // incoming account differs from the stored one.
        if (loginData.UserHash != userSession.getUser().UserHash) {
            FcmTokenRegistrar.fetchToken(this)
        }

        userSession.setLoginResponse(loginData)
        val newSignUp = loginData.isNewSignUp()
        // apply writes the value to disk in the background, and the in-memory preferences show it
        // straight away.
        userSession.prefs.edit().putBoolean("IS_NEW_SIGN_UP", newSignUp).apply()

        ActivationReceiver.activatePendingVoucher(this)

        // Runs after setLoginResponse, so every tracker registered in onCreate gets the new user's
        // ID. Once onCreate has run, instance is this same object.
        for (tracker in Analytics.trackers.map.values) {
            tracker.setUserId("${instance.userSession.getUser().ID}")
        }

        PersistentNotificationService.startIfAllowed()
    }

    /**
     * Order matters. instance is set first because later steps may reach App.instance. The
     * database must be open before AirportsDao and the HTTP cache use it, userSession must exist
     * before its prefs are read, and the formats must be set before formatTimestamp is used.
     */
    override fun onCreate() {
        super<Application>.onCreate()
        instance = this

        // Initialize DevLogger
        val logConfig = LogConfig(
            defaultEnabled = false,
            logTag = "[FL]",
            categories = DebugLogger.categories,
            presets = listOf(
                LogFilterPreset.create("Api", listOf(DebugLogger.API)),
                LogFilterPreset.create("Location", listOf(DebugLogger.LOCATION)),
                LogFilterPreset.create("Billing", listOf(DebugLogger.BILLING, DebugLogger.BLACK_FRIDAY)),
                LogFilterPreset.create("Push", listOf(DebugLogger.PUSH)),
                LogFilterPreset.create("Ads", listOf(DebugLogger.ADS)),
                LogFilterPreset.create("Analytics", listOf(DebugLogger.ANALYTIC)),
                LogFilterPreset.create("Airports", listOf(DebugLogger.AIRPORTS)),
                LogFilterPreset("Warnings & errors", LogFilter(LogLevel.WARN.levelsAtLeast())),
            ),
            fileName = "fl_logs",
            reportTitle = "Family Locator - Logs",
            metadataProvider = DebugMetadata::metadata,
        )
        // Locking on Logger and checking the session means a second initialisation in the same
        // process only logs a warning and keeps the first session.
        synchronized(Logger) {
            if (Logger.session != null) {
                Log.w("DevLogger", "Logger.init() called twice, ignoring")
            } else {
                // Falls back to this App when applicationContext is null.
                val appContext: Context = applicationContext ?: this
                val startTime = System.currentTimeMillis()
                val storage = LogStorage(appContext)
                val writer = LogFileWriter(storage, 100000, 604800000L)
                val loggerPrefs = appContext.getSharedPreferences("dev_logger", 0)
                // The controller gets the dev_logger preferences, the defaultEnabled value (false
                // here) and Logger.applyRecording as its callback.
                val recordingController = RecordingController(
                    loggerPrefs,
                    logConfig.defaultEnabled,
                    LogLevel.VERBOSE,
                    Logger.minLevel,
                    Logger::applyRecording
                )
                val exporter = LogExporter(appContext, storage, logConfig, startTime)
                Logger.session = LoggerSession(appContext, logConfig, storage, writer, recordingController, exporter, startTime)
                // 2 is the verbose log priority; disabled logging lets nothing through
                Logger.minPriority = if (logConfig.defaultEnabled) 2 else Int.MAX_VALUE
                // With defaultEnabled false, the line above has just set minPriority to
                // Int.MAX_VALUE. This call then applies whatever state the recording controller
                // currently reports.
                Logger.applyRecording(recordingController.state.value)
                // Queues work on the writer's own executor instead of running it inline on the
                // main thread.
                writer.executor.execute(FunctionRunnable(1, com.unity3d.ads.core.data.datasource.b_2(writer, 24)))
                // The new default handler is built with the previously installed handler passed in
                // as an argument.
                val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.CrashLogHandler(previousHandler, 1))
            }
        }

        // Initialize Timber with the DevLogger tree
        Timber.plant(LoggerTree())

        // load AppCompat classes
        q_2.a
        h3_2.c

        // Runs asynchronously, so onCreate does not wait for it. ProviderInstallCallback receives
        // the outcome.
        ProviderInstaller.installIfNeededAsync(this, ProviderInstallCallback(5))

        createNotificationChannels()

        // Created only when no instance exists yet, so an existing one is kept.
        if (RealTimeTracking.instance == null) RealTimeTracking.instance = RealTimeTracking(this)

        // Any failure leaves database null instead of stopping start-up. Code that depends on the
        // database then receives that null.
        try {
            val dbFile = File(filesDir, "family.db")
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null)
        } catch (e: Exception) {
            database = null
        }
        airportsDao = AirportsDao(database)
        userSession = UserPreferences(this)

        val sessionPrefs = userSession.prefs

        // A value of 0 means not yet recorded, so the install time is written on the first start
        // and kept on later starts.
        if (sessionPrefs.getLong("MetricsInstalledTime", 0) == 0L) {
            sessionPrefs.edit().putLong("MetricsInstalledTime", System.currentTimeMillis()).apply()
        }

        // A process-wide flag ensures the version lookup, the HTTP cache setup and the error
        // message assignment run at most once per process.
        if (!AppInfo.initialized) {
            AppInfo.initialized = true

            val context = applicationContext
            try {
                // Read version info
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // If the package lookup fails, both fields keep whatever values they had before.
                AppInfo.versionCode = packageInfo.versionCode
                AppInfo.versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // version info stays unset
            }

            // HttpCache shares the same connection that AirportsDao received.
            if(database != null) {
                HttpCache.db = database
                try {
                    // IF NOT EXISTS keeps existing rows across starts. The delete that follows
                    // removes rows whose expires is more than ten days before now, since
                    // 10*24*3600*1000 is 864,000,000 ms and still fits in an Int.
                    database!!.execSQL("CREATE TABLE IF NOT EXISTS httpcache (id INTEGER PRIMARY KEY, url TEXT, etag TEXT, data BLOB, expires INTEGER, updated INTEGER)")
                    // clear outdated entries
                    HttpCache.db?.delete("httpcache", "expires<" + (System.currentTimeMillis() - 10 * 24 * 3600 * 1000), null)
                    // print info about DB
                    HttpCache.db?.rawQuery("SELECT COUNT(*), AVG(LENGTH(data)) FROM httpcache", null)?.use { res ->
                        if (res.moveToNext()) {
                            // The average size is read as an int and divided by 1024 with integer
                            // division, so an average of 5000 bytes shows as 4kB.
                            logApi("HTTP cache contains " + res.getInt(0) + " entries with average size " + res.getInt(1) / 1024 + "kB")
                        }
                    }
                    // Selecting updated throws SQLiteException on a table that already existed
                    // without that column. The handler adds the column and still records the
                    // exception.
                    try {
                        HttpCache.db?.rawQuery("SELECT updated FROM httpcache LIMIT 1", null)?.use { res ->
                            res.moveToFirst()
                        }
                    } catch (e: SQLiteException) {
                        // add missing column updated
                        HttpCache.db?.execSQL("ALTER TABLE httpcache ADD updated INTEGER")
                        ik.d_2.getInstance().recordException(e)
                    }
                } catch (e: Exception) {
                    // Any other failure is logged and recorded, and start-up continues without the
                    // rest of the cache setup steps.
                    logApi("HTTP cache DB failed to init", e.message)
                    ik.d_2.getInstance().recordException(e)
                }
            }

            // Set only inside the once-per-process block, so it keeps the string resolved on the
            // first start.
            ApiClient.errorMessage = getString(R.string.general_connectionError)
        }

        // date formatting
        try {
            // Each pattern comes from a string resource. If SimpleDateFormat rejects it, the fixed
            // pattern in the catch is used, so all three formats are assigned either way.
            dateTimeFormat = SimpleDateFormat(this.getString(R.string.general_formatDateTime), Locale.getDefault())
        } catch (ex: Exception) {
            dateTimeFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        }

        try {
            timeFormat = SimpleDateFormat(this.getString(R.string.general_formatTime), Locale.getDefault())
        } catch (ex: Exception) {
            timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        try {
            dateFormat = SimpleDateFormat(this.getString(R.string.general_formatDate), Locale.getDefault())
        } catch (ex: Exception) {
            dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        }

        // Only senders that hold this permission can deliver to these receivers, and
        // RECEIVER_NOT_EXPORTED registers them as not exported.
        val permission = "com.brilabex.garvivo.android.permission.PUSH"
        // The same receiver is registered once for each action: PUSH18, PUSH20, PUSH24 and PUSH22.
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("com.brilabex.garvivo.android.action.PUSH18"),
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("com.brilabex.garvivo.android.action.PUSH20"),
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("com.brilabex.garvivo.android.action.PUSH24"),
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("com.brilabex.garvivo.android.action.PUSH22"),
            permission,
            null,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )


        // Analytics trackers initialization
        Analytics.trackers.map[AnalyticsProvider.FIREBASE] = FirebaseTracker(this)
        // The map is keyed by provider, so assigning again replaces an entry instead of adding
        // one. onLoginSuccess iterates the values of this map.
        Analytics.trackers.map[AnalyticsProvider.AMPLITUDE] = AmplitudeTracker(this)
        Analytics.trackers.map[AnalyticsProvider.APPS_FLYER] = AppsFlyerAnalytics(this)
        // This logger is kept outside the map, so onLoginSuccess does not give it a user ID.
        Analytics.facebook = FacebookEventLogger(this)

        val remoteConfigProvider = RemoteConfigProvider.getInstance()
        // Nothing is set on the builder, so the settings object carries the builder's default
        // values.
        val configSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
        val remoteConfig = remoteConfigProvider.remoteConfig

        // These values apply until fetched values are activated. The push toggles default to
        // false, android_privacy_popup defaults to true and the three config keys default to an
        // empty JSON object string.
        val defaultValueMap = HashMap<String, Any>()
        defaultValueMap["push_flying_android"] = false
        defaultValueMap["push_recent_trip_android"] = false
        defaultValueMap["push_ar_android"] = false
        defaultValueMap["push_new_member_android"] = false
        defaultValueMap["push_checkin_android"] = false
        defaultValueMap["push_start_tracking_android"] = false
        defaultValueMap["push_unlim_members_android"] = false
        defaultValueMap["push_unlim_zones_android"] = false
        defaultValueMap["push_location_history_android"] = false
        defaultValueMap["android_privacy_popup"] = true
        defaultValueMap["universal_config_android"] = "{}"
        defaultValueMap["notification_fence_android"] = "{}"
        defaultValueMap["ads_config"] = "{}"

        remoteConfig.setDefaultsAsync(defaultValueMap)
        remoteConfig.setConfigSettingsAsync(configSettingsBuilder.build())
        // Defaults and settings are requested asynchronously just before the fetch starts, and
        // fetchAndActivate receives null.
        remoteConfigProvider.fetchAndActivate(null)

        BlackFridayPushScheduler.scheduleOnIo(false)

        // start fetching the advertising ID
        logDebug("AdInfoFetcher startFetchingAdvertisingId GAID = " + AdIdHolder.advertisingId)
        // Logged before the background thread below starts, so it shows whatever AdIdHolder holds
        // at that moment.
        Thread(com.google.android.material.navigation.l_2(this, 17)).start()

        // This registration is what drives onStart and onStop above for the whole process.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        LocationHolder.app = this

        // set Picasso singleton instance
        try {
            val builder = Picasso.Builder(applicationContext)
                .downloader(OkHttp3Downloader(ApiClient2.client))
                .defaultBitmapConfig(Bitmap.Config.RGB_565)

            // Picasso accepts a singleton only once and throws on a second attempt. That error,
            // and any builder failure, is caught and logged so start-up goes on.
            Picasso.setSingletonInstance(builder.build())
        }
        catch (e: Exception) {
            logApi("Failed to set Picasso singleton instance " + e.message)
        }

        // Posted to the main looper, so it runs only after onCreate has returned.
        Handler(Looper.getMainLooper()).post (RetryRunnable(0))
    }

    override fun onTerminate() {
        super.onTerminate()

        unregisterReceiver(pushReceiver)
        // unregisterReceiver removes this receiver from all four filters it was registered with in
        // onCreate.
        com.moloco.sdk.internal.publisher.r0_2.i(AppSdk.sdk, null)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Makes the same call as onTerminate, for every trim level regardless of its value.
        com.moloco.sdk.internal.publisher.r0_2.i(AppSdk.sdk, null)
    }
}
