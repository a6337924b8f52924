/*
 * Runs one of five background startup jobs as a Callable, chosen by the integer kind; the type of
 * the result depends on the job. Kind 0 initialises the referral manager and kind 1 returns the
 * Facebook SDK cache directory. Kind 2 restores the cached Facebook access token and profile from
 * shared preferences, then sets up app-event logging, the auto app link check and an explicit
 * flush. Kind 3 deletes the private debug log files, and every other kind probes the camera and
 * returns a Boolean. Callers must cast the result to match the kind they submitted.
 */
package app.listeners

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import camera.CameraHelper
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.ProfileManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.internal.m1_2
import com.facebook.q0_2
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ar.CameraSurfaceView
import logging.FlgLogger
import org.json.JSONException
import org.json.JSONObject
import referral.ReferralManager
import tasks.TaskRunnable
import java.util.concurrent.Callable

/** Background startup jobs; [kind] selects the job run by [call]. */
class StartupTask(val kind: Int) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                // Locking on the ReferralManager object keeps this initialisation from overlapping
                // other code that synchronises on the same object; the application context is
                // asserted to be non-null.
                synchronized(ReferralManager) {
                    ReferralManager.initialize(App.instance.applicationContext!!)
                }
                null
            }
            1 -> {
                FacebookSdk.applicationContext.cacheDir
            }
            2 -> {
                val accessTokenManager = AccessTokenManager.getInstance()
                val tokenPreferences = accessTokenManager.accessTokenCache.sharedPreferences
                // A missing key, a null string or malformed JSON all lead to no cached token, and
                // then the current token is left untouched.
                val cachedToken = if (tokenPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    val json = tokenPreferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                    if (json != null) {
                        try {
                            AccessToken.createFromJSONObject(JSONObject(json))
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (cachedToken != null) {
                    accessTokenManager.setCurrentAccessToken(cachedToken, false)
                }
                val profileManager = ProfileManager.getInstance()
                val profileJson = profileManager.profileCache.sharedPreferences
                    .getString("com.facebook.ProfileManager.CachedProfile", null)
                // The profile is restored the same way: absent or malformed JSON leaves the
                // current profile as it is.
                val cachedProfile = if (profileJson != null) {
                    try {
                        Profile(JSONObject(profileJson))
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (cachedProfile != null) {
                    profileManager.setCurrentProfile(cachedProfile, false)
                }
                // This block runs only when an access token is active and no profile is set after
                // the restore above.
                if (AccessToken.isCurrentAccessTokenActive()) {
                    if (ProfileManager.getInstance().currentProfile == null) {
                        val currentAccessToken = AccessToken.getCurrentAccessToken()
                        if (currentAccessToken != null) {
                            if (!AccessToken.isCurrentAccessTokenActive()) {
                                ProfileManager.getInstance().setCurrentProfile(null, true)
                            } else {
                                m1_2.p(com.facebook.h0_2(), currentAccessToken.token)
                            }
                        }
                    }
                }
                val context = FacebookSdk.getApplicationContext()
                val applicationId = FacebookSdk.d
                if (q0_2.c()) {
                    // The logger is created here, and the task built with TaskRunnable(17, ...)
                    // runs on the logger's background executor; checkNotNull throws if that
                    // executor is null.
                    val loggerImpl = AppEventsLoggerImpl(context, applicationId, null)
                    val executor = checkNotNull(AppEventsLoggerImpl.getBackgroundExecutor())
                    executor.execute(TaskRunnable(17, context, loggerImpl))
                }
                if (!rd.a_2.b(q0_2::class.java)) {
                    // A NameNotFoundException for the app's own package is silently ignored. Any
                    // other throwable is caught and handed on, so the rest of this job still runs.
                    try {
                        val appContext = FacebookSdk.getApplicationContext()
                        val applicationInfo = appContext.packageManager
                            .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                        val metaData = applicationInfo.metaData
                        // Auto app links are opt-in: the flag defaults to false when the meta-data
                        // lacks it, and a null meta-data bundle skips the block.
                        if (metaData != null && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val internalLogger = com.facebook.appevents.p_2(appContext)
                            val params = Bundle()
                            // When m1_2.v() returns false, the scheme warning is written to the
                            // log and also put into the bundle sent with the fb_auto_applink
                            // event.
                            if (!m1_2.v()) {
                                params.putString("SchemeWarning",
                                    "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                                Log.w("com.facebook.q0",
                                    "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                            }
                            if (q0_2.c()) {
                                internalLogger.a.d(params, "fb_auto_applink")
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    } catch (e: Throwable) {
                        rd.a_2.a(q0_2::class.java, e)
                    }
                }
                val applicationContext = FacebookSdk.getApplicationContext().applicationContext
                val flushLogger = AppEventsLogger(applicationContext, null, null, null).a
                if (!rd.a_2.b(flushLogger)) {
                    try {
                        // The flush is requested with the EXPLICIT reason; a throwable from it is
                        // caught, so this job still returns null.
                        com.facebook.appevents.g_2.c(com.facebook.appevents.m_2.EXPLICIT)
                    } catch (e: Throwable) {
                        rd.a_2.a(flushLogger, e)
                    }
                }
                null
            }
            3 -> {
                // getDir creates the debug_logs directory if it is missing. If listing fails,
                // listFiles returns null and the job returns xt.f_2.a instead of Unit.
                val files = App.instance.getDir("debug_logs", Context.MODE_PRIVATE).listFiles()
                if (files == null) {
                    xt.f_2.a
                } else {
                    for (file in files) {
                        // Delete results are ignored, so a file that cannot be removed stays in
                        // place and no error is raised.
                        file.delete()
                    }
                    Unit
                }
            }
            else -> {
                var c: Camera? = null
                try {
                    val app = App.instance
                    val cameraId = CameraSurfaceView.getCameraId()
                    CameraHelper(app)
                    // The value 0 is PackageManager.PERMISSION_GRANTED; the camera is opened only
                    // when that permission has been granted, and a successfully opened camera
                    // yields true.
                    if (c6.b_2.checkSelfPermission(app, "android.permission.CAMERA") == 0) {
                        c = Camera.open(cameraId)
                        if (c == null) {
                            false
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    // An exception from looking up the camera id, constructing CameraHelper or
                    // opening the camera is reported and logged, and the job returns false.
                    ik.d_2.a().c(e)
                    FlgLogger.log("Can't use augmented reality: ${e.message}")
                    false
                } finally {
                    // The finally block releases any camera that was opened, whatever the outcome,
                    // so the probe does not keep it open.
                    c?.release()
                }
            }
        }
    }
}
