/*
 * Companion-level helpers for live location sharing. startLocationUpdates subscribes to a
 * LocationTracker's subject on the io scheduler, drops fixes from mock providers and hands each
 * remaining Location to sendLiveLocation. That method records lastLocation, writes a
 * LiveLocationData value under the sender's user id in its database and then emits the Location on
 * locationSubject. Disposing the subscription stops the tracker. getAddressText separately
 * reverse-geocodes coordinates into a short display string.
 */
package app.background

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.location.LiveLocationSender

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Locale

import location.tracking.LocationTracker

import logging.Logger

import reporting.ErrorReporter

import sending.Sender

class LiveLocationHelper {

    companion object {

        /**
         * One LiveLocationSender is created on first use and shared by every send.
         */
        val instance: LiveLocationSender by lazy { LiveLocationSender() }
        var lastLocation: Location? = null

        /**
         * This is true when either the network provider or the GPS provider is enabled.
         */
        val isLocationEnabled: Boolean
            get() {
                val locationManager = App.k.applicationContext
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager

                return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }

        fun getAddressText(latitude: Double?, longitude: Double?): String {
            // A coordinate of exactly 0.0, like a null one, is treated as missing and yields an
            // empty string without calling the Geocoder.
            return if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                try {
                    val addresses = Geocoder(App.k).getFromLocation(latitude, longitude, 1)
                    if (addresses == null || addresses.isEmpty())
                        ""
                    else if (addresses[0].maxAddressLineIndex != -1) {
                        val address = addresses[0]
                        if (address.locality == null)
                            address.getAddressLine(0)
                        else
                            String.format(
                                Locale.US,
                                "%s, %s",
                                address.getAddressLine(0),
                                address.locality
                            )
                    } else
                        if (addresses[0].locality == null) "" else addresses[0].locality
                } catch (ex: Exception) {
                    // Any geocoding failure is reported and turned into an empty string, so
                    // callers never see the exception.
                    ErrorReporter.getInstance().recordException(ex)
                    ""
                }

            } else
                ""
        }

        fun sendLiveLocation(location: Location) {
            lastLocation = location
            val liveLocationSender = instance
            // Accuracy is truncated to an Int and time is cut to seconds: 12.9 m at 1234567 ms
            // becomes accuracy 12 and time 1234.
            val data = LiveLocationData(
                location.latitude,
                location.longitude,
                location.accuracy.toInt(),
                location.time / 1000
            )
            Logger.i("LiveLocationSender send : liveLocation = $data")
            // Each send overwrites the single value stored under the user id's path rather than
            // appending to it.
            liveLocationSender.database
                .getReference(liveLocationSender.userId.toString())
                .setValue(data)
            locationSubject.onNext(location)
        }

        private var subscription: Disposable? = null
        lateinit var sender: Sender

        fun startLocationUpdates() {
            // The previous subscription is disposed first, so its tracker stops before a new one
            // is created.
            subscription?.dispose()

            var bLocTracker = LocationTracker(App.k!!)

            subscription = bLocTracker.subject
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .filter {
                    !it.isFromMockProvider
                }
                .doOnNext {
                    sendLiveLocation(it)
                }
                .doOnSubscribe {
                    // The tracker starts only when the chain is subscribed and stops in doFinally
                    // on disposal or termination.
                    bLocTracker.start()
                }
                .doFinally {
                    bLocTracker.stop()
                }
                .subscribe()
        }

        val locationCallbacks = LinkedHashSet<Any>()
        val locationListeners = LinkedHashSet<Any>()

        private val locationSubject = PublishSubject.create<Location>()
        val addressSubject = PublishSubject.create<String>()

        private val lazyRemote by lazy { App.k.remoteComponent.taskExecutor() }
        private val lazyMembers by lazy { App.k.log.locationComponent.locationTracker() }

        /**
         * Subscribers receive only locations sent after they subscribe, because a PublishSubject
         * does not replay earlier values.
         */
        fun getLocationSubject(): PublishSubject<Location> {
            return locationSubject
        }
    }
}
