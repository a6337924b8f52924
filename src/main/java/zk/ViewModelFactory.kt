package zk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import gn.LocationRepository

/** Builds the phone number page's view model with its repository and preferences. */
class ViewModelFactory(
    private val locationRepository: LocationRepository,
    private val preferences: UserPreferences,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FamioPhoneNumberViewModel(locationRepository, preferences) as T
}
