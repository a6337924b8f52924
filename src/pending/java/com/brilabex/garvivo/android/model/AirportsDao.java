/*
 * Stores airports in a SQLite table keyed by code, and posts a notification naming the airport
 * whose code the app settings hold. The constructor creates the table and its index.
 * insertAirports upserts rows. The receiver scans the table for the settings code, builds an
 * Airport through readAirport, and notifies. The App instance shares one settings object and one
 * dao with the receiver.
 */
package com.brilabex.garvivo.android.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.soloader.h82;
import com.facebook.soloader.mm0;
import com.facebook.soloader.ob3;
import com.facebook.soloader.qj3;
import com.brilabex.garvivo.android.App;
import com.brilabex.garvivo.android.R;
import com.brilabex.garvivo.android.SplashActivity;
import com.brilabex.garvivo.android.data.model.Airport;

import java.util.List;
import java.util.Objects;

public final class AirportsDao {
    /**
     * Can be null; the constructor and insertAirports then do nothing, and the receiver skips its
     * lookup.
     */
    public final SQLiteDatabase db;

    public AirportsDao(SQLiteDatabase database) {
        this.db = database;
        if (database != null) {
            // Because code is the primary key, a row with an existing code replaces the old row on
            // insert instead of adding a second one.
            database.execSQL("CREATE TABLE IF NOT EXISTS airport (code TEXT PRIMARY KEY NOT NULL, name TEXT, city TEXT, lat REAL, lng REAL, timezone TEXT, modified INTEGER)");
            database.execSQL("CREATE INDEX IF NOT EXISTS airport_lat_lng ON airport (lat, lng)");
        }
    }

    /**
     * Reads only the cursor's current row, by column name; the caller positions the cursor and
     * closes it.
     */
    public final Airport readAirport(Cursor cursor) {
        Airport airport = new Airport();
        airport.setCode(cursor.getString(cursor.getColumnIndex("code")));
        airport.setName(cursor.getString(cursor.getColumnIndex("name")));
        airport.setCity(cursor.getString(cursor.getColumnIndex("city")));
        airport.setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
        airport.setLng(cursor.getDouble(cursor.getColumnIndex("lng")));
        airport.setTimezone(cursor.getString(cursor.getColumnIndex("timezone")));
        airport.setModified(cursor.getLong(cursor.getColumnIndex("modified")));
        return airport;
    }

    public static class AirportNotificationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both casts need the context's application to be App, or they throw
            // ClassCastException.
            ob3 settings = ((App) context.getApplicationContext()).settings;
            mm0.g("ARP: AirportNotificationReceiver : NearbyAirportCode  %s", settings.u());
            AirportsDao airportsDao = ((App) context.getApplicationContext()).airportsDao;
            String code = settings.u();
            // Throws NullPointerException when App has no dao, before any query runs.
            Objects.requireNonNull(airportsDao);
            mm0.g("ARP: code = %s", code);
            SQLiteDatabase db = airportsDao.db;
            Airport airport = null;
            // A null database or null code leaves airport null, so nothing is posted or recorded.
            if (db != null && code != null) {
                // Scans every row; the last case-insensitive code match wins
                Cursor cursor = db.rawQuery("select * from airport", null);
                try {
                    while (cursor.moveToNext()) {
                        if (cursor.getString(cursor.getColumnIndex("code")).equalsIgnoreCase(code)) {
                            airport = airportsDao.readAirport(cursor);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            mm0.g("ARP: AirportNotificationReceiver : airport is  %s", airport);
            if (airport != null) {
                // Swaps the literal placeholder "%1$@" for the airport name with a plain text
                // replace, not String.format.
                String message = context.getString(R.string.flight_airportMessage).replace("%1$@", airport.getName());
                // Tapping the notification opens SplashActivity with the push flag and type 900.
                // setDefaults(-1) turns on every default: sound, vibration and lights. The
                // big-text style shows the full message.
                Notification notification = new NotificationCompat.Builder(context, "other").setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class).putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true).putExtra("type", 900), h82.o())).setContentTitle(context.getString(R.string.app_name)).setContentText(message).setDefaults(-1).setSmallIcon(R.drawable.ic_notification).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setTicker(message).build();
                // The fixed id 34 makes each new notification replace the previous one instead of
                // stacking.
                NotificationManagerCompat.from(context).notify(34, notification);
                // The timestamp is written only after a notification was posted.
                settings.a.edit().putLong("NearbyAirportLastNotification", System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Upserts each airport by code. A null database ignores the list.
     */
    public final void insertAirports(List<Airport> list) {
        if (this.db != null) {
            try {
                for (Airport airport : list) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("code", airport.getCode());
                    contentValues.put("name", airport.getName());
                    contentValues.put("city", airport.getCity());
                    contentValues.put("lat", Double.valueOf(airport.getLat()));
                    contentValues.put("lng", Double.valueOf(airport.getLng()));
                    contentValues.put("timezone", airport.getTimezone());
                    contentValues.put("modified", Long.valueOf(airport.getModified()));
                    // 5 = replace the existing row on conflict
                    this.db.insertWithOnConflict("airport", null, contentValues, 5);
                }
            } catch (Exception e) {
                // An exception on any row ends the loop. No transaction wraps it, so rows written
                // before the failure remain.
                qj3.c(e);
            }
        }
    }
}
