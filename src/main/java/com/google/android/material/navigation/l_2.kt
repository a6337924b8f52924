package com.google.android.material.navigation

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.ar.ArLayout
import com.brilabex.garvivo.android.utils.AdIdHolder

import logging.AppLog

import availability.PlayServices
import availability.PlayServicesChecker

/**
 * Runs one of several deferred actions on [b], the action being chosen by [a].
 */
class l_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Runnable {
    /**
     * The value of a picks the branch, and b must be of the type that branch casts to, or the cast
     * throws ClassCastException. Every other value goes to the last branch.
     */
    override fun run() {
        when (a) {
            6 -> {
                val stream = b as com.google.firebase.storage.x_2
                try {
                    stream.j()
                } finally {
                    // a() runs even when j() throws.
                    stream.a()
                }
            }
            17 -> {
                val app = b as App
                try {
                    // Nothing is read when limited ad tracking is on. Any failure is only logged,
                    // and AdIdHolder.advertisingId keeps its previous value.
                    if (!AdvertisingIdClient.getAdvertisingIdInfo(app).isLimitAdTrackingEnabled) {
                        if (PlayServices.instance.checkAvailability(app, PlayServicesChecker.minimumVersion) == 0) {
                            // A null id is stored as an empty string.
                            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(app).id ?: ""
                            AdIdHolder.advertisingId = gaid
                            AppLog.logDebug("GAID = $gaid")
                        }
                    }
                } catch (ex: Throwable) {
                    AppLog.logError("Error getting AdvertisingId $ex")
                }
            }
            24 -> {
                val ar = b as ArLayout
                // Each label gets back the text saved in its tag. A tag that is not a String
                // throws ClassCastException.
                ar.leftLabel.text = ar.leftLabel.tag as String
                ar.rightLabel.text = ar.rightLabel.tag as String
            }
            else -> {
                val job = b as kotlinx.coroutines.Job
                job.cancel(null)
            }
        }
    }
}
