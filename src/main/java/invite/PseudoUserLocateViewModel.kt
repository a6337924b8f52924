package invite

import androidx.lifecycle.ViewModel

import analytics.events.GroupInviteTypes

import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

import io.reactivex.disposables.CompositeDisposable
import app.mapitems.LiveEvent

/**
 * The constructor parameter types and their order must stay exactly as they are.
 * ViewModelFactoryImpl looks this constructor up reflectively by those two classes.
 */
class PseudoUserLocateViewModel(
    private val resourceProvider: ContextStrings,
    @JvmField val storage: UserPreferences
) :
    ViewModel() {

    /**
     * Each of these holders is created only on its first `.value` access.
     */
    val locationTracker = lazy(com.unity3d.services.core.di.i(11))
    val resultState = lazy(com.unity3d.services.core.di.i(12))
    val loadingState = lazy(com.unity3d.services.core.di.i(13))
    val pendingState = lazy(com.unity3d.services.core.di.i(14))
    val errorState = lazy(com.unity3d.services.core.di.i(15))
    val progressState = lazy(com.unity3d.services.core.di.i(16))

    var inviteName: String? = null
    var invitePhone: String? = null
    var country: Country? = null
    var resolving: Boolean = false

    val groupItems = mutableListOf<Country>()

    /** The holders above under the names the dashboard and the invite card use. */
    @Suppress("UNCHECKED_CAST")
    val disposables: CompositeDisposable get() = locationTracker.value as CompositeDisposable
    @Suppress("UNCHECKED_CAST")
    internal val pseudoUserLocate: LiveEvent<PseudoUserLocateData> get() = resultState.value as LiveEvent<PseudoUserLocateData>
    @Suppress("UNCHECKED_CAST")
    val selectedCountry: LiveEvent<Country?> get() = progressState.value as LiveEvent<Country?>
    @Suppress("UNCHECKED_CAST")
    val enterPhoneScreen: LiveEvent<Boolean> get() = pendingState.value as LiveEvent<Boolean>
    @Suppress("UNCHECKED_CAST")
    val notification: LiveEvent<String> get() = errorState.value as LiveEvent<String>
    @Suppress("UNCHECKED_CAST")
    val progress: LiveEvent<Boolean> get() = loadingState.value as LiveEvent<Boolean>
    val progressEvent: LiveEvent<Boolean> get() = progress
    /** An invite of a typed number opens the locating screen like a picked contact. */
    internal val inviteEvent: LiveEvent<PseudoUserLocateData> get() = pseudoUserLocate
    val contextProvider: ContextStrings get() = resourceProvider

    /** Set once an invite link has been requested for the group, so it is requested only once. */
    var isInviteLinkRequested: Boolean = false

    /** The countries for the code picker; until one is chosen, the device's country is selected. */
    val countries = ArrayList<Country>()

    fun loadCountries() {
        val context = resourceProvider.context() ?: return
        countries.clear()
        countries.addAll(com.brilabex.garvivo.android.utils.CountryUtils.loadCountries(context, false))
        if (country == null) {
            val isoCode = com.brilabex.garvivo.android.utils.DeviceUtils.getCurrentCountryCode(context)
            country = countries.lastOrNull { it.isoCode.equals(isoCode, ignoreCase = true) }
            if (country != null) selectedCountry.post(country)
        }
    }

    override fun onCleared() {
        groupItems.clear()
        (locationTracker.value as CompositeDisposable).clear()
        super.onCleared()
    }

    internal data class PseudoUserLocateData(
        val groupInviteTypes: GroupInviteTypes,
        val userInviteName: String?,
        val userInvitePhone: String?
    )

    companion object {
        /** The invite of a typed number: its data, with the phone before the name. */
        @JvmStatic
        internal fun InviteRequest(type: GroupInviteTypes, phone: String?, name: String?) = PseudoUserLocateData(type, name, phone)
    }
}
