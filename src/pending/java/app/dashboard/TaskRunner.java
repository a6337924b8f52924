/*
 * A callback that runs one view-model step, chosen by an index fixed at construction. Most
 * branches call one method on the view model. Two branches pass a stored response to membersState,
 * and one resets the check-in countdown.
 */
package app.dashboard;

import app.functional.Callback;
import app.model.DashboardStateHolder;

public final class TaskRunner implements Callback {

    public final DashboardViewModel service;
    public final int index;

    public TaskRunner(DashboardViewModel dashboardViewModel, int i) {

        this.index = i;
        this.service = dashboardViewModel;
    }

    @Override
    public final void run() {

        switch (index) {
            case 0:
                this.service.memberAvatarState();
                return;
            case 1:
                DashboardViewModel dashboardViewModel = this.service;
                // The pending invite state is passed once and then cleared, so a second run passes
                // null.
                dashboardViewModel.membersState(dashboardViewModel.getInviteState);
                dashboardViewModel.getInviteState = null;
                return;
            case 2:
                ((DashboardStateHolder)this.service.checkInCountdownState.getValue()).update(-1L);
                return;
            case 3:
                this.service.messageBadgeState();
                return;
            case 4:
                this.service.bottomSheetController();
                return;
            case 5:
                DashboardViewModel dashboardViewModel2 = this.service;
                // Unlike index 1, onResponse is not cleared, so running this again passes the same
                // response.
                dashboardViewModel2.membersState(dashboardViewModel2.onResponse);
                return;
            default:
                // Members are loaded before the map routes state is called, in that order.
                DashboardViewModel viewModel = this.service;
                viewModel.loadMembers();
                viewModel.mapRoutesState();
                return;
        }
    }
}
