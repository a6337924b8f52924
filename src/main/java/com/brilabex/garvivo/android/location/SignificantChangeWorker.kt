/*
 * Fetches one location synchronously on the worker thread. When a location arrives, it sends it
 * through LocationUtils.sendLocation and registers a new significant-change geofence around it.
 * The work succeeds even when no location is found and fails only when an exception is thrown,
 * which WorkManager does not retry.
 */
package com.brilabex.garvivo.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.work.Worker
import androidx.work.WorkerParameters
import cu.b_2
import app.geofence.SignificantChangeGeofence
import io.reactivex.internal.observers.BlockingMultiObserver
import logging.logFlError
import logging.logLocation
import nt.b0_2
import app.location.LocationTracker
import app.dispatch5.LocationSource
import app.dispatch5.LocationUtils

class SignificantChangeWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    @SuppressLint("MissingPermission")
    override fun doWork(): Result {
        logLocation("SignificantChangeWorker: doWork")
        try {
            val locationSource = LocationSource(LocationTracker(applicationContext))
            val call: b0_2<Location> = b_2(locationSource)
            val consumer = BlockingMultiObserver<Any>()
            call.c(consumer)
            // blockingGet waits until the observer gets a value, a completion or an error. A
            // completion with no value yields null, which the nullable cast allows, and an error
            // is rethrown into the catch below.
            val location = consumer.blockingGet() as Location?
            if (location != null) {
                LocationUtils.sendLocation(location)
                // The geofence is registered around the location just sent.
                SignificantChangeGeofence.registerGeofence(applicationContext, location)
                logLocation("SignificantChangeWorker: Location updated $location")
            } else {
                logLocation("SignificantChangeWorker: Location is null")
            }
            return Result.success()
        } catch (e: Exception) {
            logFlError("SignificantChangeWorker: Error fetching location ${e.message}", e)
            return Result.failure()
        }
    }
}
