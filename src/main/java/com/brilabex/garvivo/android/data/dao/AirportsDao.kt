/*
 * Keeps a local SQLite table of airports keyed by code and posts a notification about a nearby
 * airport. Constructing the DAO creates the table and an index, insertAirports upserts a batch in
 * one transaction, and airportFromCursor rebuilds an Airport from a positioned row. The receiver
 * reads the NearbyAirportCode preference, looks that code up through the App's AirportsDao, posts
 * a notification and records the time. A null database makes every DAO operation a no-op.
 */
package com.brilabex.garvivo.android.data.dao

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.data.model.Airport
import com.brilabex.garvivo.android.utils.AppPreferences

import debuglog.DebugLogger

import logging.Log2

class AirportsDao(val database: SQLiteDatabase?) {

    /**
     * This runs on every construction; IF NOT EXISTS makes repeat runs harmless and keeps existing
     * rows. The code column is the primary key, so each code appears at most once.
     */
    init {
        database?.execSQL(
            "CREATE TABLE IF NOT EXISTS airport (" +
                    "code TEXT PRIMARY KEY NOT NULL, " +
                    "name TEXT, " +
                    "city TEXT, " +
                    "lat REAL, " +
                    "lng REAL, " +
                    "timezone TEXT, " +
                    "modified INTEGER" +
                    ")"
        )

        // Composite index ordered lat then lng, usable by filters on lat alone or on both columns.
        database?.execSQL("CREATE INDEX IF NOT EXISTS airport_lat_lng ON airport (lat, lng)")
    }

    fun insertAirports(airports: ArrayList<Airport>) {
        try {
            // The whole list is committed together; if any insert throws, endTransaction runs
            // without the success mark and none of the rows are kept.
            database?.beginTransaction()

            airports.forEach { airport ->
                val values = ContentValues().apply {
                    put("code", airport.Code)
                    put("name", airport.Name)
                    put("city", airport.City)
                    put("lat", airport.Lat)
                    put("lng", airport.Lng)
                    put("timezone", airport.Timezone)
                    put("modified", airport.Modified)
                }

                // CONFLICT_REPLACE removes any row with the same code before inserting, so
                // resending an airport updates it; two entries with code X in one list leave only
                // the later one.
                database?.insertWithOnConflict("airport", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }

            database?.setTransactionSuccessful()
        } catch (ex: Exception) {
            // The failure is logged and swallowed, so the caller is not told that the batch was
            // rolled back.
            Log2.logger.logE(ex)
        } finally {
            database?.endTransaction()
        }
    }

    companion object {
        /**
         * The caller must already have moved the cursor onto a row; getColumnIndexOrThrow throws
         * if a column is absent, for example when a projection leaves one out.
         */
        fun airportFromCursor(cursor: Cursor): Airport {
            val airport = Airport()

            airport.Code = cursor.getString(cursor.getColumnIndexOrThrow("code"))
            airport.Name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            airport.City = cursor.getString(cursor.getColumnIndexOrThrow("city"))
            airport.Lat = cursor.getDouble(cursor.getColumnIndexOrThrow("lat"))
            airport.Lng = cursor.getDouble(cursor.getColumnIndexOrThrow("lng"))
            airport.Timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone"))
            airport.Modified = cursor.getLong(cursor.getColumnIndexOrThrow("modified"))

            return airport
        }
    }

    /**
     * Turns the stored nearby-airport code into a notification for the user.
     */
    class AirportNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var airport: Airport? = null

            val appPrefs = AppPreferences.getInstance(context)
            DebugLogger.logAirports(
                "ARP: AirportNotificationReceiver : NearbyAirportCode %s",
                appPrefs.prefs.getString("NearbyAirportCode", null)
            )

            // Assumes the application context is App; any other Application class throws
            // ClassCastException here.
            val dao: AirportsDao = (context.applicationContext as App).airportsDao
            val code = appPrefs.prefs.getString("NearbyAirportCode", null)
            DebugLogger.logAirports("ARP: code = %s", code)
            // With no stored code, no database or no matching row, airport stays null and nothing
            // is posted.
            if (code != null) {
                dao.database?.let { db ->
                    val cursor =
                        db.query("airport", null, "code = ?", arrayOf(code), null, null, null)

                    // use closes the cursor on every path; because code is the primary key, at
                    // most one row can match.
                    cursor?.use { c ->
                        if (c.moveToFirst()) {
                            airport = airportFromCursor(c)
                        }
                    }
                }
            }
            DebugLogger.logAirports("ARP: AirportNotificationReceiver : airport is %s", airport)
            airport?.let { ap ->
                // The message uses a "%1$@" placeholder for the airport name
                val text = context.getString(R.string.flight_airportMessage)
                    .replace("%1\$@", ap.Name ?: "")

                // Posts on the "other" channel; a tap opens SplashActivity with the push extra and
                // type 900, then auto-cancel dismisses the notification. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
                val notification = NotificationCompat.Builder(context, "other")
                    .setAutoCancel(true)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            context, 0,
                            Intent(context, SplashActivity::class.java)
                                .putExtra(
                                    "com.brilabex.garvivo.android.EXTRA_IS_PUSH",
                                    true
                                ).putExtra(
                                    "type",
                                    900
                                ),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(text)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_push)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    .setTicker(text)
                    .build()

                // With the fixed id 34, a newer nearby-airport notification replaces one still
                // showing instead of stacking.
                NotificationManagerCompat.from(context)
                    .notify(34, notification)

                // Stamped in epoch milliseconds only when an airport was found; apply writes in
                // the background.
                appPrefs.prefs.edit()
                    .putLong("NearbyAirportLastNotification", System.currentTimeMillis())
                    .apply()
            }
        }
    }
}
