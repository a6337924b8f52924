package wellenor

import com.facebook.applinks.b_2
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.App
import app.events.LatLng2
import io.reactivex.subjects.PublishSubject

/**
 * Drives a stepwise map zoom. Each emitZoomStep call with a level publishes the next level on
 * stepChanged, paired with one fixed position. The last level instead emits on stepThree and
 * finished. The position is read once, at construction, from the stored coordinates. stepStart,
 * stepTwo and stepFour are never emitted here.
 */
class ZoomStepPublisher {

    // Last sent GPS position, or a default position when none was stored
    val gpsLocation = App.instance.userSession.prefs.getFloat("LastGpsSentLat", 0f).let { lat ->
            App.instance.userSession.prefs.getFloat("LastGpsSentLng", 0f).let { lng ->
                if (lat != 0f && lng != 0f) LatLng2(lat, lng) else null
            }
    } ?: r0_2.B(b_2.v(App.instance))
    val stepStart = PublishSubject.create<Pair<LatLng2, ZoomLevel>>()
    val finished = PublishSubject.create<Boolean>()
    val stepTwo = PublishSubject.create<Boolean>()
    val stepThree = PublishSubject.create<Boolean>()
    val stepFour = PublishSubject.create<Boolean>()
    val stepChanged = PublishSubject.create<Pair<LatLng2, ZoomLevel>>()

    fun emitZoomStep(step: ZoomLevel) {
        when (step) {
            // Each level emits its successor, so three calls (STEP_START, STEP_2, STEP_3) announce
            // STEP_2 to STEP_4, and a fourth call with STEP_4 ends the sequence.
            ZoomLevel.STEP_START -> stepChanged.onNext(gpsLocation to ZoomLevel.STEP_2)
            ZoomLevel.STEP_2 -> stepChanged.onNext(gpsLocation to ZoomLevel.STEP_3)
            ZoomLevel.STEP_3 -> stepChanged.onNext(gpsLocation to ZoomLevel.STEP_4)
            ZoomLevel.STEP_4 -> {
                // PublishSubject delivers only to current subscribers, so an observer that
                // subscribes after these emissions misses them.
                stepThree.onNext(true)
                finished.onNext(true)
            }
        }
    }

    /** Runs the zoom step the map camera reached. */
    fun locate(step: ZoomLevel) = emitZoomStep(step)
}
