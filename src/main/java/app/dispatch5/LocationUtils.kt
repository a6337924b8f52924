/*
 * Keeps the device's own location. startLocationUpdates turns a LocationTracker's subject into a
 * subscription that stores each fix as lastLocation and re-emits it on locationSubject.
 * sendLocation also stores the fix, writes it as LiveLocationData under the user's id, and emits
 * it. Other members' live positions come from a lazily created LiveLocationListener. Reverse
 * geocoding gives an address string, or "" when there is none.
 */
package app.dispatch5

import app.ui.logLocation
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.location.LiveLocationSender
import com.google.android.gms.location.LocationCallback
import ik.d_2 as CrashReporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import app.location.LocationTracker
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn

object LocationUtils {
    var locationCallback: LocationCallback? = null
    var locationSubscription: Disposable? = null
    @JvmField
    var lastLocation: Location? = null
    val locationManagerLazy = lazy { App.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    val liveLocationSenderLazy = lazy { LiveLocationSender() }
    /**
     * Insertion-ordered sets, so a duplicate id is kept once; startLocationUpdates lets fixes
     * through only while locationListeners is empty.
     */
    val locationListeners = LinkedHashSet<String>()
    val pendingLocationListeners = LinkedHashSet<String>()

    val locationEventsSubject: PublishSubject<Location> = PublishSubject.create()

    val locationSubject: PublishSubject<Location> = PublishSubject.create()

    fun isLocationEnabled(): Boolean {
        val lm =
            App.getInstance().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Counts as enabled when either the network provider or the GPS provider is on.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Returns "" for missing coordinates, zero latitude or longitude, no geocoder result, or any
     * exception, which is recorded.
     */
    fun reverseGeocode(latitude: Double?, longitude: Double?): String {
        if (latitude == null || longitude == null) return ""

        if (latitude == 0.0) return ""

        if (longitude == 0.0) return ""

        try {
            val list = Geocoder(App.getInstance()).getFromLocation(latitude, longitude, 1)
                ?: return ""

            if (list.isEmpty()) return ""

            val address = list[0]

            // An index of -1 means the address has no lines, so only the locality can be used.
            return if (address.maxAddressLineIndex != -1) {
                if (address.locality != null) {
                    String.format(Locale.US, "%s, %s", address.getAddressLine(0), address.locality)
                } else {
                    address.getAddressLine(0)
                }
            } else {
                address.locality ?: ""
            }

        } catch (exception: Exception) {
            CrashReporter.getInstance().recordException(exception)
            return ""
        }
    }

    fun sendLocation(location: Location) {
        lastLocation = location

        val liveLocationSender = liveLocationSenderLazy.value

        // Accuracy is truncated to whole metres and time goes from milliseconds to seconds, e.g.
        // 12_345_678 ms gives 12_345.
        val liveLocation = LiveLocationData(
            location.latitude,
            location.longitude,
            location.accuracy.toInt(),
            location.time / 1000)

        logLocation("LiveLocationSender send : liveLocation = $liveLocation")

        // The write is not awaited.
        liveLocationSender.reference.child(liveLocationSender.userId.toString()).setValue(liveLocation)

        locationSubject.onNext(location)
    }

    fun startLocationUpdates() {
        // Disposing the earlier subscription stops its tracker through doFinally, so only one
        // tracker runs at a time.
        locationSubscription?.dispose()
        val locationTracker = LocationTracker(App.getInstance())
        // LATEST keeps only the newest fix when the consumer falls behind.
        val flowable = locationTracker.subject.toFlowable(BackpressureStrategy.LATEST)
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Mirrors RxJava's own subscribeOn rule: requests are not moved to the io scheduler for a
        // FlowableCreate source.
        val requestOn = flowable !is FlowableCreate<*>
        val subscribedFlowable = FlowableSubscribeOn(flowable, scheduler, requestOn)
        val subscription = ObservableFromPublisher(subscribedFlowable)
            // Fixes pass only while no member listens; each becomes the last location.
            .filter { locationListeners.size <= 0 }
            .doOnNext { lastLocation = it; locationSubject.onNext(it) }
            .doOnSubscribe { locationTracker.onStart(ProcessLifecycleOwner.get()) }
            .doFinally { locationTracker.stopUpdates() }

        // No handlers are given; fixes take effect only through doOnNext.
        locationSubscription = subscription.subscribe()
    }

    /** Starts the location updates again (after a permission change). */
    fun refresh() = startLocationUpdates()

    /**
     * Reads and writes the same field as locationSubscription.
     */
    var subscription: Disposable?
        get() = locationSubscription
        set(value) { locationSubscription = value }

    /** Main-thread work of the location updates; the dashboard drops what is still queued. */
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Members whose live location is listened to; RealTimeTracking adds and removes them with locationTracker. */
    val listenedUserIds = ArrayList<Long>()

    /**
     * Created on first use; locationChanges casts it back to LiveLocationListener to reach its
     * locations subject.
     */
    val locationTracker: com.brilabex.garvivo.android.location.LiveLocationReceiver by lazy { location.tracking.LiveLocationListener() }

    /** The live positions of the members listened to, as their value listeners publish them (MemberLocation). */
    val locationChanges: PublishSubject<com.brilabex.garvivo.android.location.MemberLocation>
        get() = (locationTracker as location.tracking.LiveLocationListener).locations

    /** The address at the coordinates (reverseGeocode). */
    fun getAddress(latitude: Double?, longitude: Double?): String = reverseGeocode(latitude, longitude)
}
