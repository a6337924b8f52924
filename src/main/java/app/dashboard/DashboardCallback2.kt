package app.dashboard

import android.view.View
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import api.ApiClient
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.main.dashboard.DashboardFragment
import o6.r0_2 as p0_2

/**
 * Runs one of three dashboard actions chosen by the action code fixed at construction, so a single
 * class can serve several callbacks.
 */
class DashboardCallback2(val fragment: DashboardFragment, val action: Int) : Function0<Unit> {
    override fun invoke() {
        // Any code other than 0 or 1 takes the last branch, whose !! throws NullPointerException
        // on a null context before any request is enqueued.
        when (action) {
            0 -> fragment.viewModel.checkIn(false)
            1 -> fragment.adBannerView.run {
                // The banner is made visible before it is passed on.
                this.visibility = View.VISIBLE
                p0_2.c(this)
            }
            else -> fragment.viewModel.let { dashboardViewModel ->
                ApiClient(dashboardViewModel.resourceProvider.getContext()!!, false)
                    .enqueue(dashboardViewModel, FamilyEnableCodeRequest(MemberManager.ownUserHash, GroupManager.selectedGroupId, true))
            }
        }
    }
}
