package cl

import android.content.Context
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.utils.LocationUtils
import com.brilabex.garvivo.android.utils.UserPreferences
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Which option of the incognito promotion is chosen. */
class IncognitoUiState(val incognito: Boolean)

/** The incognito promotion page's streams: the chosen option, the animation on going incognito, where the map shows, and progress. */
class IncognitoViewModel(private val context: Context, private val model: IncognitoPromotionModel) {
    val uiState: Observable<IncognitoUiState> get() = model.incognito.map { IncognitoUiState(it) }

    /** Emits each time incognito is chosen. */
    val animation: Observable<Boolean> get() = model.incognito.skip(1).filter { it }

    /** The last position sent, or the device's country when none is stored. */
    val mapPosition: Observable<LatLng>
        get() = Observable.fromCallable {
            val prefs = UserPreferences.getInstance(context).prefs
            val lat = prefs.getFloat("LastGpsSentLat", 0f)
            val lng = prefs.getFloat("LastGpsSentLng", 0f)
            if (lat == 0f || lng == 0f) LocationUtils.getCoordinatesFromCountryIso(DeviceUtils.getCurrentCountryCode(context))
            else LatLng(lat.toDouble(), lng.toDouble())
        }

    val progress: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
