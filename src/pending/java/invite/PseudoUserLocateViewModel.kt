package invite

import androidx.lifecycle.ViewModel

import analytics.events.GroupInviteTypes

import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

import rx.DisposableContainer

/**
 * The constructor parameter types and their order must stay exactly as they are.
 * ViewModelFactoryImpl looks this constructor up reflectively by those two classes.
 */
class PseudoUserLocateViewModel(
    private val resourceProvider: ContextStrings,
    val storage: UserPreferences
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
    var selectedCountry: Country? = null
    var resolving: Boolean = false

    val groupItems = mutableListOf<Any>()

    override fun onCleared() {
        groupItems.clear()
        (locationTracker.value as DisposableContainer).clear()
        super.onCleared()
    }

    internal data class PseudoUserLocateData(
        val groupInviteTypes: GroupInviteTypes,
        val userInviteName: String?,
        val userInvitePhone: String?
    )
}
