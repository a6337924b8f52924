/*
 * Feeds the find-me screen through Rx subjects observed on the main thread. load() emits a
 * starting map position with zoom and a description text. findMe() emits whether location
 * permission still has to be requested, and the navigator methods leave or extend the screen. The
 * position comes from the last stored GPS fix if there is one, else from the device's country.
 */
package com.brilabex.garvivo.android.permission.findme

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.data.PermissionsUtils
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.utils.LocationUtils
import com.brilabex.garvivo.android.utils.Storage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class FindmeViewModel(
    private val context: Context,
    private val navigator: FindmeNavigator
) {

    /**
     * The BehaviorSubject replays the latest position to late subscribers. The other two are
     * PublishSubjects, so emissions made before subscription are lost and load() should run after
     * subscribing.
     */
    private val position = BehaviorSubject.create<Pair<LatLng, Float>>()
    private val requestPermission = PublishSubject.create<Boolean>()
    private val description = PublishSubject.create<String>()

    fun load() {
        loadPosition()
        updateDescriptionText()
    }

    fun position() = position.observeOn(AndroidSchedulers.mainThread())!!

    fun requestPermission() = requestPermission.observeOn(AndroidSchedulers.mainThread())!!

    fun description() = description.observeOn(AndroidSchedulers.mainThread())!!

    private fun loadPosition() {
        val location = getDefaultLocation()

        // A stored position uses a closer zoom than a country-based one.
        val zoom = if (lastLocationFromDb() != null) DEFAULT_LOCATION_ZOOM else DEFAULT_UNKNOWN_LOCATION_ZOOM
        position.onNext(Pair(location, zoom))
    }

    private fun getDefaultLocation(): LatLng {
        // A stored fix returns early. Only otherwise is the country lookup performed.
        lastLocationFromDb().let { if (it != null) return it }

        val countryIso = DeviceUtils.getCurrentCountryCode(App.getInstance())
        return LocationUtils.getCoordinatesFromCountryIso(countryIso)
    }

    private fun lastLocationFromDb(): LatLng? {
        val lat = App.getInstance().storage.lastGpsSentLat
        val lng = App.getInstance().storage.lastGpsSentLng

        // A coordinate of exactly 0 on either axis counts as no stored fix. For example, lat 48.1
        // with lng 0.0 yields null.
        return if (lat != 0f && lng != 0f) LatLng(lat.toDouble(), lng.toDouble()) else null
    }

    fun showAllTheTimeFragment() {
        navigator.showAllTheTimeFragment(context)
    }

    fun findMe() {
        // Emits true when fine location, plus background location on Android 10+, is missing, so
        // the view should request it.
        requestPermission.onNext(!PermissionsUtils.hasBackgroundLocationPermission(context))
    }

    private fun updateDescriptionText() {
        val storage = Storage.get(context)
        // The storage flag selects the alternative description string.
        val descriptionText = if (storage.isDralaRelAfterInvite) {
            context.getString(R.string.find_me_wife_description)
        } else {
            context.getString(R.string.find_me_description)
        }
        description.onNext(descriptionText)
    }

    fun startMapActivity() {
        navigator.startMapActivity(context)
    }

    companion object {
        /**
         * Zoom 10 is used for a stored fix and zoom 5 for the country-level fallback.
         */
        private const val DEFAULT_LOCATION_ZOOM = 10f
        private const val DEFAULT_UNKNOWN_LOCATION_ZOOM = 5f
    }
}
