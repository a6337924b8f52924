/*
 * Sends a device location to the backend, then looks for a nearby airport to arm or cancel a
 * notification alarm. reportLocation skips users without a hash, and skips fixes no newer than the
 * last sent one unless ls is non-empty. It then gathers the distance moved, the battery level and
 * the address, and pushes the point through MemberRepository. When online it also posts a
 * UserLocRequest carrying getLocationFlags and the queued history. Points that cannot be posted
 * are appended to a JSON list in prefs under LocationHistory, which a successful post resets.
 * Exceptions in this part are reported and swallowed, so the airport check still runs after them.
 */
package location.tracking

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
import api.ApiClient
import app.background.LiveLocationHelper
import app.background.MemberRepository
import app.push.PushTokenManager
import app.ui2.UnaryAction
import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.api.UserLocRequest
import com.brilabex.garvivo.android.data.dao.AirportsDao
import com.brilabex.garvivo.android.data.model.Airport
import content.ContentRenderer
import debuglog.DebugLogger
import kotlin.math.cos
import kotlin.math.sqrt
import observers.ResultConsumer
import reporting.ErrorReporter

object LocationReporter {
    /**
     * Builds a bit mask: bit 1 is always set, 2 marks a present but disabled GPS provider, 8 a
     * present but disabled network provider, and 0x80 a mock-location setting equal to "1".
     * Example: GPS off, network on and no mock gives 1 or 2 = 3.
     */
    fun getLocationFlags(context: Context): Int {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var flags = 1

        // A provider the device lacks counts as enabled, so it never adds its bit.
        val gpsEnabled = !locationManager.allProviders
            .contains(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
        val networkEnabled = !locationManager.allProviders
            .contains(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )

        if (!gpsEnabled) {
            flags = flags or 2
        }
        if (!networkEnabled) {
            flags = flags or 8
        }
        if("1" == Settings.Secure.getString(context.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION)) {
            flags = flags or 0x80
        }

        return flags
    }

    fun reportLocation(context: Context, location: Location, ls: LongArray) {
        try {
            val app = (context.applicationContext as App)
            val storage = app.storage
            storage.load()

            if (TextUtils.isEmpty(storage.user.UserHash)) {
                DebugLogger.logLocation("SLS: onHandleIntent some condition return")
            } else {
                val locationTimeStamp = location.time
                // -1 means not yet loaded; the stored value is read lazily and defaults to 0, so
                // any positive timestamp passes the check below.
                if (storage.lastGpsSent == -1L) {
                    storage.lastGpsSent = storage.prefs.getLong(
                        "LastGpsSent",
                        0L
                    )
                }

                // A fix no newer than the last sent one is dropped unless ls has entries, which
                // force a send.
                if (locationTimeStamp <= storage.lastGpsSent && ls.isEmpty()) {
                    DebugLogger.logLocation("SLS: onHandleIntent some condition return")
                } else {
                    val errors = FloatArray(1)
                    // Distance in meters to the last sent point, whose coordinates default to 0,0;
                    // 250 meters or more counts as a significant move.
                    Location.distanceBetween(
                        location.latitude,
                        location.longitude,
                        storage.prefs.getFloat(
                            "LastGpsSentLat",
                            0.0f
                        ).toDouble(),
                        storage.prefs.getFloat(
                            "LastGpsSentLng",
                            0.0f
                        ).toDouble(),
                        errors
                    )
                    storage.setMovedSignificantly(errors[0] >= 250)
                    val battery: Double?
                    val address = LiveLocationHelper.getAddressText(location.latitude, location.longitude)
                    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                    // Battery is null when there is no sticky battery intent or it reports no
                    // battery. Otherwise it is level divided by scale, e.g. 45 of 100 gives 0.45,
                    // also cached in prefs as a float.
                    if (intent == null || !intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true)) {
                        battery = null
                    } else {
                        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                        val batteryLevel = level.toDouble() / scale
                        battery = batteryLevel

                        storage.prefs.edit().putFloat("BATTERY_STATUS_VALUE", batteryLevel.toFloat()).apply()
                    }

                    storage.saveLastLocation(location)
                    // Times go out in seconds; a missing battery level is sent as 0.0 here, while
                    // the API request below keeps it null.
                    val sending = MemberRepository.sendLocationDetails(
                        storage.user.ID, location.latitude, location.longitude, location.accuracy.toInt(), location.time / 1000, System.currentTimeMillis() / 1000, battery ?: 0.0, false, address, 0
                    )
                    val completeAction = UnaryAction(24)
                    sending.subscribe(
                        ResultConsumer(UnaryAction(25), completeAction)
                    )

                    // Offline, the point is appended to the persisted history instead of being
                    // posted, to go out with a later request.
                    if (!App.connectivity.isOnline) {
                        val request = UserLocRequest.HistoryEntry(location.latitude, location.longitude, location.accuracy.toInt(), location.time / 1000, address, location.provider)
                        val history = storage.getLocationHistory()
                        history.add(request)
                        storage.prefs.edit().putString(
                            "LocationHistory",
                            Gson().toJson(history)
                        ).apply()
                    } else {
                        DebugLogger.logLocation("SLS: Sending location $location")
                        // The request carries the whole queued history alongside the current
                        // point.
                        val request = UserLocRequest(
                            storage.user.UserHash,
                            location.latitude,
                            location.longitude,
                            location.time / 1000,
                            location.accuracy.toInt(),
                            address,
                            battery,
                            location.provider,
                            ls,
                            true,
                            getLocationFlags(context),
                            storage.getLocationHistory()
                        )
                        val response = ApiClient(context, false).execute(request)
                        // A rejected user hash re-registers the push token and clears the session
                        // and rendered content; the history stays queued.
                        if (response.ErrorCode === ResponseBase.ResponseError.INVALID_USER_HASH) {
                            PushTokenManager.registerTokenAsync(context)
                            storage.clearSession()
                            ContentRenderer.reset()
                        } else if (response.Status === ResponseBase.ResponseStatus.ERROR) {
                            // A failed post queues this point so it is resent with the next
                            // request's history.
                            val request = UserLocRequest.HistoryEntry(location.latitude, location.longitude, location.accuracy.toInt(), location.time / 1000, address, location.provider)
                            val history = storage.getLocationHistory()
                            history.add(request)
                            storage.prefs.edit().putString(
                                "LocationHistory",
                                Gson().toJson(history)
                            ).apply()
                        } else {
                            // On success the queued history is reset to an empty JSON array.
                            storage.prefs.edit().putString("LocationHistory", "[]").apply()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are reported and not rethrown.
            ErrorReporter.getInstance().report(e)
        } finally {
            DebugLogger.logLocation("SLS: Sent")
        }

        val acc = location.accuracy

        val airportsDao: AirportsDao = (context.applicationContext as App).airportsDao
        // The airport lookup runs only when the airport database is present and accuracy is at
        // most 500 meters.
        if (airportsDao.database != null && !(acc > 500)) {
            val lat = location.latitude
            val lng = location.longitude
            // Both axes are scaled to a flat grid: latitude at about 111.3 units per degree,
            // longitude as radians times 6378 cos(lat). Distances on this grid are compared
            // against search = 2.0.
            val latScaledDist = lat * 40074.1558891914 / 360
            val longDist = cos(Math.toRadians(lat)) * 6378.0
            val longScaledDist = Math.toRadians(lng) * longDist
            val search = 2.0
            // The SQL box is a coarse prefilter of lat ± 0.018 and lng ± 720 / longDist; at the
            // equator that is ± 0.1129 in longitude. The exact distance test happens in the loop.
            val cursor = airportsDao.database!!.query("airport", null, "lat>=? AND lat<=? AND lng>=? AND lng<=?", arrayOf(
                (lat - 0.018018018018018018).toString(),
                (lat + 0.018018018018018018).toString(),
                (lng - 720.0 / longDist).toString(),
                (lng + 720.0 / longDist).toString()
            ), null, null, null).use {
                var chosenAirport: Airport? = null
                var chosenDist = java.lang.Double.MAX_VALUE
                // Keeps the nearest airport within 2.0; on equal distances the first row wins, and
                // no match leaves null. The use block closes the cursor and yields that airport.
                while (it.moveToNext()) {
                    val airportLat = it.getDouble(it.getColumnIndexOrThrow("lat"))
                    val airportLng = it.getDouble(it.getColumnIndexOrThrow("lng"))
                    val airportLongDist = Math.toRadians(airportLng) * (cos(Math.toRadians(airportLat)) * 6378.0)
                    val airportLatDist = airportLat * 40074.1558891914 / 360
                    val dist0 = airportLatDist - latScaledDist
                    val dist1 = airportLongDist - longScaledDist
                    val dist = sqrt(dist0 * dist0 + dist1 * dist1)
                    if (dist <= search && dist < chosenDist) {
                        chosenDist = dist
                        chosenAirport = AirportsDao.airportFromCursor(it)
                    }
                }
                chosenAirport
            }

            val settings = (context.applicationContext as App).storage
            val nearbyAirportCode = settings.prefs.getString(
                "NearbyAirportCode",
                null
            )
            val notificationsEnabled = settings.prefs.getBoolean(
                "NearbyAirportNotificationsEnabled",
                true
            )
            DebugLogger.logAirports(
                "ARP: nearbyAirportCode = %s , NearbyAirportNotificationsEnabled = %s",
                nearbyAirportCode,
                notificationsEnabled
            )
            // 604800000 ms is seven days, the quiet period between airport notifications.
            DebugLogger.logAirports(
                "ARP: NearbyAirportLastNotification > NOTIFICATION_SILENT_TIME is " + (System.currentTimeMillis() - settings.prefs.getLong(
                    "NearbyAirportLastNotification",
                    0
                ) > 604800000)
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val i = Intent(context, AirportsDao.AirportNotificationReceiver::class.java)
            // No airport is nearby while one is remembered: cancel the pending alarm, matched by
            // the same request code and intent, and forget the code.
            if (cursor == null && nearbyAirportCode != null) {
                DebugLogger.logAirports("ARP: Cancelling airport alarm for $nearbyAirportCode")
                alarmManager.cancel(
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        i,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                settings.prefs.edit().putString("NearbyAirportCode", null).apply()
            } else if (cursor != null && cursor.Code != nearbyAirportCode && System.currentTimeMillis() - settings.prefs.getLong(
                    "NearbyAirportLastNotification",
                    0
                ) > 604800000 && settings.prefs.getBoolean(
                    "NearbyAirportNotificationsEnabled",
                    true
                )
            ) {
                // Reached for a different nearby airport when the last notification is more than
                // seven days old and notifications are enabled; the alarm fires one minute from
                // now. NearbyAirportLastNotification is only read here, never written.
                DebugLogger.logAirports("ARP: Setting airport alarm for " + cursor.Code)
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 1 * 60 * 1000,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        i,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                // Remembering the code stops the same airport from re-arming the alarm on later
                // fixes.
                settings.prefs.edit().putString("NearbyAirportCode", cursor.Code).apply()
                DebugLogger.logAirports("ARP: NearbyAirport.Code : ", cursor.Code)
            }
        }
        DebugLogger.logLocation("SLS: start ")
    }
}
