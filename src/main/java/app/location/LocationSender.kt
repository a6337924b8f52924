/*
 * Uploads a device location fix for a logged-in user and then checks whether the fix lies near a
 * stored airport. sendLocation first requires a user hash and a fix newer than the last one sent
 * (or alert ids), then records the distance moved and the battery level, and hands the details to
 * MemberManager. When offline it queues the fix in the persisted location history; when online it
 * sends the fix together with that history through ApiClient, with getLocationStatus supplying the
 * status flags. Exceptions in the upload are caught, so the airport step always runs afterwards
 * from the same location. That step sets or cancels a one-minute alarm and stores the airport code
 * in the session preferences.
 */
package app.location

import io.reactivex.internal.observers.CallbackCompletableObserver
import logging.logAirports
import app.ui.logLocation
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.provider.Settings
import android.text.TextUtils
import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.dao.AirportsDao
import com.brilabex.garvivo.android.data.model.Airport
import api.ApiClient
import kotlin.math.cos
import kotlin.math.pow
import app.dispatch5.LocationUtils
import app.dispatch5.MemberManager
import app.util.AppHelpers
import push.messaging.FcmTokenRegistrar

object LocationSender {
    /**
     * Builds a bit mask starting from 1. It adds 2 when a GPS provider exists but is disabled, 8
     * when a network provider exists but is disabled, and 128 when the secure mock-location
     * setting reads "1". A device without a provider gets no bit for it. Example: GPS off, network
     * on and no mock gives 1 or 2 = 3.
     */
    fun getLocationStatus(context: Context): Int {
        var locationStatus = 1
        val locationManager =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

        if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationStatus = locationStatus or 2
            }
        }

        if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationStatus = locationStatus or 8
            }
        }

        if (Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ALLOW_MOCK_LOCATION
            ) == "1"
        )
            locationStatus = locationStatus or 128

        return locationStatus
    }

    /**
     * The context's applicationContext must be App, because both the upload part and the airport
     * part cast it. A non-empty alertLocationIds is sent with the request and forces a send even
     * for a fix that is no newer than the last one sent.
     */
    fun sendLocation(
        context: Context,
        location: Location,
        alertLocationIds: LongArray
    ) {
        try {
            val session = (context.applicationContext as App).userSession
            session.gpsInterval
            val mRequestPref = session.prefs
            // With an empty user hash nothing is sent or queued; only the log lines and the
            // airport check run.
            if (!TextUtils.isEmpty(session.loginResponse.UserHash)) {
                val locationTime = location.time
                // -1 marks the in-memory value as not yet loaded. It is then read from
                // "LastGpsSent", which defaults to 0, so the first fix passes the time check
                // below.
                if (session.lastGpsSentTime == -1L)
                    session.lastGpsSentTime = mRequestPref.getLong("LastGpsSent", 0)
                // Both sides are Location.time values in milliseconds. A fix equal to or older
                // than the last one sent is skipped unless alert ids are present.
                if (locationTime > session.lastGpsSentTime || alertLocationIds.isNotEmpty()) {
                    val distance = FloatArray(1)
                    // These are stored as floats, so precision is lost. When nothing is stored
                    // they are 0,0, which makes nearly any real fix count as a significant move.
                    val lastLat = mRequestPref.getFloat("LastGpsSentLat", 0f).toDouble()
                    val lastLng = mRequestPref.getFloat("LastGpsSentLng", 0f).toDouble()
                    Location.distanceBetween(
                        location.latitude,
                        location.longitude,
                        lastLat,
                        lastLng,
                        distance
                    )
                    // Location.distanceBetween writes metres into distance[0]. A 300 m move sets
                    // the flag; a 200 m move does not.
                    session.setSignificantMove(distance[0] >= 250);

                    val address = LocationUtils.reverseGeocode(location.latitude, location.longitude)
                    var battery: Double? = null
                    // Registering a null receiver for the sticky battery broadcast returns the
                    // last battery intent without listening for further broadcasts.
                    val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    if (intent != null) {
                        if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)) {
                            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                            // This is the fraction of full charge: level 45 with scale 100 gives
                            // 0.45. It stays null when the intent is missing or reports no battery
                            // present.
                            battery = level.toDouble() / scale
                            mRequestPref.edit().putFloat("BATTERY_STATUS_VALUE", battery.toFloat()).apply()
                        }
                    }

                    // This runs before the upload and regardless of its outcome.
                    session.saveLastGpsSent(location)
                    // Times go out in seconds (milliseconds divided by 1000). A missing battery
                    // reading becomes 0.0 here, while the server request below keeps it null.
                    MemberManager.updateLocationDetails(
                        session.loginResponse.ID, location.latitude, location.longitude,
                        location.accuracy.toInt(), location.time / 1000, System.currentTimeMillis() / 1000, battery ?: 0.0,
                        false, address, 0
                    )
                        .c(CallbackCompletableObserver(LocationUpdateErrorLogger(0), s3.g_2(29)))

                    // When offline, the fix is appended to the session history and the whole list
                    // is stored as JSON under "LocationHistory", so a later request carries it.
                    if (!App.instance.isNetworkAvailable) {
                        val locationHistory = session.locationHistory
                        locationHistory.add(
                            UserLocRequest.HistoryEntry(
                                location.latitude,
                                location.longitude,
                                location.accuracy.toInt(),
                                location.time / 1000,
                                address,
                                location.provider
                            )
                        )
                        mRequestPref.edit().putString("LocationHistory", Gson().toJson(
                            locationHistory
                        )).apply()
                    } else {
                        logLocation("SLS: Sending location $location")
                        // The request carries session.locationHistory, so entries queued while
                        // offline or after server errors are sent along with this fix.
                        val request = UserLocRequest(
                            session.loginResponse.UserHash,
                            location.latitude,
                            location.longitude,
                            location.time / 1000,
                            location.accuracy.toInt(),
                            address,
                            battery,
                            location.provider,
                            alertLocationIds,
                            true,
                            getLocationStatus(context),
                            session.locationHistory
                        )
                        val reqObject = ApiClient(context, false)
                            .executeBlocking(request)
                        // An invalid user hash ends the session: the token is re-registered in the
                        // background, the user is logged out and notifications are cleared. The
                        // history is left untouched.
                        if (reqObject.ErrorCode == ResponseBase.ResponseError.INVALID_USER_HASH) {
                            FcmTokenRegistrar.registerInBackground(context)
                            session.logout()
                            AppHelpers.clearNotifications()
                        } else {
                            // A server error queues the current fix the same way as the offline
                            // path. Any other status resets the stored history to an empty JSON
                            // array.
                            if (reqObject.Status == ResponseBase.ResponseStatus.ERROR) {
                                val locationHistory = session.locationHistory
                                locationHistory.add(
                                    UserLocRequest.HistoryEntry(
                                        location.latitude,
                                        location.longitude,
                                        location.accuracy.toInt(),
                                        location.time / 1000,
                                        address,
                                        location.provider
                                    )
                                )
                                mRequestPref.edit().putString("LocationHistory", Gson().toJson(
                                    locationHistory
                                )).apply()
                            } else
                                mRequestPref.edit().putString("LocationHistory", "[]").apply()
                        }
                    }
                } else {
                    logLocation("SLS: onHandleIntent some condition return")
                }
            } else {
                logLocation("SLS: onHandleIntent some condition return")
            }
        } catch (e: Exception) {
            // Catching here lets the airport check below run even when the upload throws.
            ik.d_2.a().c(e)
        } finally {
            logLocation("SLS: Sent")
        }

        // The airport check runs on every call, even when nothing was sent. It needs an open
        // airports database and a fix accuracy of 500 or less.
        val dao = (context.applicationContext as App).airportsDao
        if (dao.database != null && !(location.accuracy > 500)) {
            // Find approximate x, y
            val LocY = location.latitude * 40074.1558891914 / 360
            val LocX = Math.toRadians(location.longitude) * (cos(Math.toRadians(location.latitude)) * 6378)

            // Bounding box around the location to narrow the db query
            var nearbyAirport: Airport? = null
            var distance = Double.MAX_VALUE
            // The latitude half-width of the box is fixed, while the longitude half-width grows
            // with latitude. It is 720 / 6378 ≈ 0.113 at latitude 0, and ≈ 0.226 at latitude 60,
            // where cos is 0.5.
            val latitude_diff = 0.018018018018018018
            val longitude_diff = 720.0 / (cos(Math.toRadians(location.latitude)) * 6378)
            //Using 2km buffer for distance check
            val allowedDistance = 2.0

            // Only airports inside the box are read; the cursor loop then filters them by planar
            // distance.
            dao.database!!.query(
                "airport", null,
                "lat>=? AND lat<=? AND lng>=? AND lng<=?",
                arrayOf((location.latitude - latitude_diff).toString(),
                    (location.latitude + latitude_diff).toString(),
                    (location.longitude - longitude_diff).toString(),
                    (location.longitude + longitude_diff).toString()),
                null, null, null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"))
                    val longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("lng"))
                    val aX = Math.toRadians(longitude) * (cos(Math.toRadians(latitude)) * 6378)
                    val aY = latitude * 40074.1558891914 / 360
                    val dist = Math.sqrt((aX - LocX).pow(2.0) + (aY - LocY).pow(2.0)) //allowedDistance=2km
                    // Keeps the nearest airport within 2.0. Because the comparison is strict, an
                    // equally distant later row does not replace an earlier one.
                    if (dist <= allowedDistance && dist < distance) {
                        nearbyAirport = AirportsDao.airportFromCursor(cursor)
                        distance = dist
                    }
                }
            }

            //shared preferences hold the nearby airport code, last airport notification time and whether airport notifications are enabled
            val session = (context.applicationContext as App).userSession
            val serverResponse = session.prefs

            // Holds the code the alarm was last set for, or null once it has been cleared.
            val nearbyAirportCode = serverResponse.getString("NearbyAirportCode", null)
            logAirports("ARP: nearbyAirportCode = %s , NearbyAirportNotificationsEnabled = %s", nearbyAirportCode, serverResponse.getBoolean(
                "NearbyAirportNotificationsEnabled", true))

            // Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
            val NOTIFICATION_SILENT_TIME = 7 * 24 * 60 * 60 * 1000L
            logAirports("ARP: NearbyAirportLastNotification > NOTIFICATION_SILENT_TIME is ${System.currentTimeMillis()-serverResponse.getLong("NearbyAirportLastNotification", 0)>NOTIFICATION_SILENT_TIME}")

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Setting and cancelling use the same intent and request code 0, so the cancel below
            // matches the alarm set in the other branch.
            val nearbyAirportIntent = Intent(context, AirportsDao.AirportNotificationReceiver::class.java)
            // Leaving every airport's range cancels the alarm and clears the stored code, so a
            // later return to the same airport can set the alarm again.
            if (nearbyAirport == null && nearbyAirportCode!=null) {
                logAirports("ARP: Cancelling airport alarm for $nearbyAirportCode")
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        context, 0, nearbyAirportIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                serverResponse.edit().putString("NearbyAirportCode",null).apply()
            } else if (nearbyAirport!=null &&
                nearbyAirport.Code != nearbyAirportCode &&  //Preventing multiple alarms for one airport
                System.currentTimeMillis()-serverResponse.getLong("NearbyAirportLastNotification", 0)>NOTIFICATION_SILENT_TIME &&
                serverResponse.getBoolean("NearbyAirportNotificationsEnabled", true)
            ) {
                // Reached only for an airport different from the stored one, when the last
                // notification is more than seven days old and notifications are enabled. A
                // missing notification time counts as 0, so it passes, and notifications are
                // enabled by default. Staying near the same airport sets nothing.
                logAirports("ARP: Setting airport alarm for ${nearbyAirport.Code}")
                // The alarm wakes the device 60,000 ms from now. Reusing the matching
                // PendingIntent makes a new set replace any earlier alarm.
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 60 * 1000,
                    PendingIntent.getBroadcast(
                        context, 0, nearbyAirportIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                serverResponse.edit().putString("NearbyAirportCode", nearbyAirport.Code).apply()
                logAirports("ARP: NearbyAirport.Code : ", nearbyAirport.Code)
            }
        }
        logLocation("SLS: start ")
    }
}
