package zk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.UserPreferences
import gn.LocationRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The phone number page: the chosen country, the number to find and the map animation. Once a
 * number is given the map moves to STEP_1, then searches (STEP_2), and the search completes after
 * SEARCH_MS.
 */
class FamioPhoneNumberViewModel(
    private val locationRepository: LocationRepository,
    val preferences: UserPreferences,
) : ViewModel() {
    val selectedCountry = MutableLiveData<Country>()
    val mapPosition = MutableLiveData<AnimationPosition>()
    val animationCompleted = MutableLiveData<Boolean>()
    var phoneNumber: String? = null

    /** Picks the device's country, when the country list has it. */
    fun loadCountry() {
        locationRepository.currentCountry()?.let { selectedCountry.postValue(it) }
    }

    /** A country chosen in the country list; no choice keeps the current one. */
    fun onCountrySelected(country: Country?) {
        if (country != null) selectedCountry.value = country
    }

    fun goToStep(step: ZoomStep) {
        val position = mapPosition.value?.position ?: return
        mapPosition.value = AnimationPosition(position, step, STEP_MS)
        when (step) {
            ZoomStep.STEP_0 -> Unit
            ZoomStep.STEP_1 -> viewModelScope.launch {
                delay(STEP_MS.toLong())
                goToStep(ZoomStep.STEP_2)
            }
            ZoomStep.STEP_2 -> viewModelScope.launch {
                delay(SEARCH_MS)
                animationCompleted.value = true
            }
        }
    }

    companion object {
        const val STEP_MS = 1000
        const val SEARCH_MS = 3000L
    }
}
