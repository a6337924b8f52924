/*
 * Drives a simulated locating screen through Rx subjects that the view subscribes to. Progress
 * values passed to updateProgress raise the map zoom at fixed marks and signal completion at 100.
 * Premium and fullscreen requests are debounced. The premium value is true only for users without
 * a subscription.
 */
package com.brilabex.garvivo.android.trackybyphone.pseudo_locating

import android.content.Context
import com.brilabex.garvivo.android.utils.Storage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class UserLocateViewModel(val context: Context) {

    private val showBottomViewSubject = PublishSubject.create<Boolean>()
    private val completeViewSubject = PublishSubject.create<Boolean>()
    private val showFullscreenProgressSubject = PublishSubject.create<Boolean>()
    private val showPremiumSubject = PublishSubject.create<Boolean>()
    private val zoomSubject = PublishSubject.create<Zoom>()

    fun showBottomView(): PublishSubject<Boolean> = showBottomViewSubject

    fun complete(): PublishSubject<Boolean> = completeViewSubject

    /**
     * debounce emits only the latest value once two seconds pass with no new one, so rapid
     * repeated calls collapse into one emission.
     */
    fun fullscreenProgress(): Observable<Boolean> = showFullscreenProgressSubject.debounce(2, TimeUnit.SECONDS)

    fun premium(): Observable<Boolean> = showPremiumSubject.debounce(2, TimeUnit.SECONDS)

    fun zoom(): PublishSubject<Zoom> = zoomSubject

    fun load() {
        showBottomViewSubject.onNext(true)
        // Zero matches no case in updateProgress, so this call emits no zoom.
        updateProgress(0)
    }

    fun showFullscreen() {
        showFullscreenProgressSubject.onNext(true)
    }

    fun showPremium() {
        showPremiumSubject.onNext(!Storage.get(context).isSubscribed())
    }

    fun onBackPressed() {
        showPremiumSubject.onNext(!Storage.get(context).isSubscribed())
    }

    /**
     * Only exact values act. For example, 40 emits STEP_2 (zoom 7), while 45 emits nothing, so a
     * caller that skips a mark never emits that zoom step.
     */
    fun updateProgress(progress: Int) {
        when (progress) {
            20 -> zoomSubject.onNext(Zoom.STEP_1)
            40 -> zoomSubject.onNext(Zoom.STEP_2)
            60 -> zoomSubject.onNext(Zoom.STEP_3)
            80 -> zoomSubject.onNext(Zoom.STEP_4)
            100 -> {
                zoomSubject.onNext(Zoom.STEP_5)
                completeViewSubject.onNext(true)
            }
        }
    }

    enum class Zoom(val value: Float) {
        STEP_1(6f),
        STEP_2(7f),
        STEP_3(8f),
        STEP_4(9f),
        STEP_5(10f)
    }
}
