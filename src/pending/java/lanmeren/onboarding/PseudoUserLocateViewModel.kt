/*
 * Holds the state of the invite flow: lazily built holders for countries, loading, data, errors
 * and result, plus the mutable selected country, invite name and phone. GroupLoginCallback clears
 * loadingState, then sets resultState after the groups are saved, or sets errorState when the
 * response fails. Rx subscriptions are collected in disposables and disposed when the view model
 * is cleared.
 */
package lanmeren.onboarding

import androidx.lifecycle.ViewModel
import app.analytics.events.GroupInviteTypes
import app.model.DashboardStateHolder
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.WeakContextWrapper
import io.reactivex.disposables.CompositeDisposable

/**
 * View model of [com.brilabex.garvivo.android.main.dashboard.starttracking.LanmeRenView].
 */
class PseudoUserLocateViewModel constructor(
    val resourceProvider: WeakContextWrapper,
    val storage: AppPreferences
) : ViewModel() {

    val countriesState by lazy {
        DashboardStateHolder(arrayListOf<Country?>())
    }


    val loadingState by lazy {
        DashboardStateHolder(false)
    }


    var selectedCountry: Country? = null

    var inviteName: String? = null

    var invitePhone: String? = null

    val dataState: DashboardStateHolder<PseudoUserLocateData> by lazy {
        DashboardStateHolder<PseudoUserLocateData>()
    }

    val errorState: DashboardStateHolder<Int> by lazy {
        DashboardStateHolder<Int>()
    }

    val resultState: DashboardStateHolder<Boolean> by lazy {
        DashboardStateHolder<Boolean>()
    }

    val pendingItems: ArrayList<Any> = arrayListOf<Any>()

    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    var confirmed = false

    /**
     * Reading the lazy disposables here creates it if nothing ever subscribed; after dispose,
     * RxJava disposes anything added later right away.
     */
    override fun onCleared() {
        pendingItems.clear()
        disposables.dispose()
    }

    data class PseudoUserLocateData(
        val groupInviteTypes: GroupInviteTypes,
        val userInviteName: String?,
        val userInvitePhone: String?
    )

}
