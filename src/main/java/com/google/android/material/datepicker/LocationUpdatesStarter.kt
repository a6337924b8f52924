package com.google.android.material.datepicker

import android.annotation.SuppressLint
import android.os.Looper
import app.location.LocationTracker
import com.google.android.gms.location.LocationRequest

/** Starts the tracker's location updates every [intervalMillis] ms on the main looper (posted by LocationTracker.onStart). */
class LocationUpdatesStarter(val intervalMillis: Long, val tracker: LocationTracker) : Runnable {
    @SuppressLint("MissingPermission")
    override fun run() {
        tracker.fusedLocationClient.requestLocationUpdates(LocationRequest.Builder(intervalMillis).build(), tracker.locationCallback, Looper.getMainLooper())
    }
}
