package app.dispatch5

import app.ui.logLocation
import app.dispatch2.PathIterator
import app.dispatch2.RepoRunnable
import app.dispatch2.ValidationPath
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.location.LiveLocationSender
import dl.TaskCompletionListener
import dl.TaskListenerPair
import dl.Utilities
import dl.Validation
import el.CustomClassMapper
import f.SubjectFactory
import fu.LocationCallback
import ik.d_2 as CrashReporter
import il.ChildKey
import il.NodeUtilities
import il.PriorityUtilities
import io.reactivex.schedulers.Schedulers
import iw.LazyInitializer
import app.navigation.StatelessLambda
import java.util.Locale
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import ut.f_2 as RxFunctions
import vk.DatabaseException
import app.location.LocationTracker
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn

object LocationUtils {
    var locationCallback: LocationCallback? = null
    var locationSubscription: Disposable? = null
    @JvmField
    var lastLocation: Location? = null
    val locationManagerLazy = lazy(LazyInitializer(11))
    val liveLocationSenderLazy = lazy(LazyInitializer(12))
    val locationListeners = LinkedHashSet<String>()
    val pendingLocationListeners = LinkedHashSet<String>()

    val locationEventsSubject = SubjectFactory.createPublishSubject("create(...)")

    val locationSubject = SubjectFactory.createPublishSubject("create(...)")

    val locationServiceLazy = lazy(LazyInitializer(13))

    fun isLocationEnabled(): Boolean {
        val lm =
            App.getInstance().applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either the network or the GPS provider counts as enabled.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Returns "" for missing coordinates, zero latitude, no geocoder result, or any exception,
     * which is recorded.
     */
    fun reverseGeocode(latitude: Double?, longitude: Double?): String {
        if (latitude == null || longitude == null) return ""

        if (latitude == 0.0) return ""

        if (latitude == 0.0) return ""

        try {
            val list = Geocoder(App.getInstance()).getFromLocation(latitude, longitude, 1)
                ?: return ""

            if (list.isEmpty()) return ""

            val address = list[0]

            // -1 means the address has no lines, so only the locality, or "", remains. Otherwise
            // the result is "line0, locality" when a locality exists.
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
        // Stored before the write so lastLocation reflects the newest fix even if validation
        // throws.
        lastLocation = location

        val liveLocationSender = liveLocationSenderLazy.value as LiveLocationSender

        // Accuracy is truncated (4.9 m becomes 4) and time becomes whole seconds (12_345 ms
        // becomes 12).
        val liveLocation = LiveLocationData(
            location.latitude,
            location.longitude,
            location.accuracy.toInt(),
            location.time / 1000)

        logLocation("LiveLocationSender send : liveLocation = $liveLocation")

        // Validate the target path and the value, then schedule the write
        val childReference = liveLocationSender.reference.child(liveLocationSender.userId.toString())
        val path = childReference.path
        val priority = PriorityUtilities.parsePriority(path, null)
        val invalidPathRegex = Validation.INVALID_PATH_REGEX
        val front = path.getFront()
        // A key starting with "." is rejected as a write target.
        if (front != null && front.key.startsWith(".")) {
            throw DatabaseException("Invalid write location: " + path.toString())
        }
        val validationPath = ValidationPath()
        validationPath.parts = ArrayList()
        validationPath.byteLength = 0
        val pathIterator = PathIterator(path)
        while (pathIterator.hasNext()) {
            val childKey = pathIterator.next() as ChildKey
            validationPath.parts.add(childKey.key)
        }
        // Counts one byte per part as separator, with a minimum of 1, then adds each key's UTF-8
        // length. For parts "a" and "bc" that gives 2 + 1 + 2 = 5.
        validationPath.byteLength = Math.max(1, validationPath.parts.size)
        for (index in 0 until validationPath.parts.size) {
            validationPath.byteLength =
                ValidationPath.utf8Bytes(validationPath.parts[index] as CharSequence) + validationPath.byteLength
        }
        validationPath.checkValid()
        validationPath.withObject(liveLocation)
        val plainValue = CustomClassMapper.convertToPlainJavaTypes(liveLocation)
        Validation.validateWritableObject(plainValue)
        val node = NodeUtilities.nodeFromJson(plainValue, priority)
        val hexCharacters = Utilities.HEX_CHARACTERS
        val source = TaskCompletionSource<Void>()
        val listener = TaskCompletionListener(source)
        val wrapped = TaskListenerPair(source.task, listener)
        // The write is only scheduled, and the returned task is not awaited.
        childReference.repo.scheduleNow(RepoRunnable(childReference, node, wrapped, 12))
        val task = wrapped.first as Task<*>

        // Subscribers are notified without waiting for the write to finish or succeed.
        locationSubject.onNext(location)
    }

    fun startLocationUpdates() {
        // Disposing the previous subscription, whose doFinally stops its tracker, keeps only one
        // tracker active.
        locationSubscription?.dispose()
        val locationTracker = LocationTracker(App.getInstance())
        // LATEST keeps only the newest undelivered fix when the consumer lags.
        val flowable = locationTracker.locationUpdates.toFlowable(BackpressureStrategy.LATEST)
        val scheduler = Schedulers.io()
        RxFunctions.requireNonNull(scheduler, "scheduler is null")
        // For create-based sources, requests are not moved onto the scheduler thread, matching
        // Flowable.subscribeOn.
        val requestOn = flowable !is FlowableCreate<*>
        val subscribedFlowable = FlowableSubscribeOn(flowable, scheduler, requestOn)
        val subscription = ObservableFromPublisher(subscribedFlowable)
            .filter(RxLambdaAdapter(StatelessLambda(17), 10))
            .doOnNext(RxLambdaAdapter(StatelessLambda(14), 6))
            .doOnSubscribe(RxLambdaAdapter(LocationTrackerLambda(locationTracker, 1), 7))
            .doFinally(LocationSource(locationTracker))

        locationSubscription = subscription.subscribe()
    }
}
