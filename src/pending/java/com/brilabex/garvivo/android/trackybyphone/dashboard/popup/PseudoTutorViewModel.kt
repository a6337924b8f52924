/*
 * Decides which tutorial prompt to show and publishes show or hide events for each one. Closing a
 * prompt records a per-session flag in Storage and then re-evaluates, so dismissing one prompt can
 * reveal the other. The photo action also opens the photo editor through the navigator.
 */
package com.brilabex.garvivo.android.trackybyphone.dashboard.popup

import android.content.Context
import com.brilabex.garvivo.android.analylics.AnalyticsManager
import com.brilabex.garvivo.android.trackybyphone.dashboard.popup.PseudoTutorView.TutorType
import com.brilabex.garvivo.android.trackybyphone.repository.PseudoRepository
import com.brilabex.garvivo.android.utils.Storage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class PseudoTutorViewModel(private val context: Context, private val navigator: PseudoTutorNavigator){
    /**
     * PublishSubjects replay nothing, so events emitted before a subscriber attaches are lost.
     */
    private val alreadyRegistered: PublishSubject<Boolean> = PublishSubject.create()
    private val showInputNameView: PublishSubject<Boolean> = PublishSubject.create()
    private val showChangePhotoView: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Delivered on the main thread so that subscribers can change view visibility.
     */
    fun alreadyRegistered(): Observable<Boolean> = alreadyRegistered.observeOn(AndroidSchedulers.mainThread())

    fun showInputName(): Observable<Boolean> = showInputNameView.observeOn(AndroidSchedulers.mainThread())

    fun showChangePhoto(): Observable<Boolean> =  showChangePhotoView.observeOn(AndroidSchedulers.mainThread())

    fun clickAlreadyRegistered(){
        AnalyticsManager.sendAlreadyRegisteredEvent("Map")
        alreadyRegistered.onNext(true)
    }

    fun addYourPhoto(){
        close(TutorType.ADD_YOUR_PHOTO)
        navigator.openPhotoEditor(context)
    }

    fun close(type: TutorType){
        val storage = Storage.get(context)
        // Any type other than INPUT_NAME is treated as the photo prompt.
        if(type == TutorType.INPUT_NAME){
            storage.nameWasChangedForCurrentSession = true
            showInputNameView.onNext(false)
        }else{
            storage.photoWasChangedForCurrentSession = true
            showChangePhotoView.onNext(false)
        }
        // Example: closing the name prompt hides it, and if the repository now reports that a
        // photo is needed, this emits true to show the photo prompt.
        checkPopupVisibility()
    }

    // The name prompt takes priority over the photo prompt
    fun checkPopupVisibility(){
        if(PseudoRepository.needToShowEnterNameView(context)){
            showInputNameView.onNext(true)
            showChangePhotoView.onNext(false)
        }else if(PseudoRepository.needToShowAddYourPhotoView(context)){
            showChangePhotoView.onNext(true)
            showInputNameView.onNext(false)
        }
    }

    fun destroy(){

    }
}
