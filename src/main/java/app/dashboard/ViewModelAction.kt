package app.dashboard

import io.reactivex.functions.Action

/**
 * The map view model's completions: kind 1 ends a preselection (the member is selected), kind 2
 * ends the offer countdown, kind 3 shows the groups stored after joining by code.
 */
class ViewModelAction(val viewModel: MapViewModel, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> viewModel.pendingMemberId = null
            2 -> viewModel.countdown.post(-1L)
            else -> viewModel.refreshGroupData()
        }
    }
}
