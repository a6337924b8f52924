/*
 * Receives sync events and passes their effects to DashboardViewModel state. An invalid user hash
 * on a logged-in session updates the title and flags flightsPresentState. A synced group has its
 * members added on the io scheduler. Completion clears isActive, runs any pending launch intent
 * once and may reselect a member. Each Completable started here has its observer registered with
 * viewModel.disposables.
 */
package app.dashboard

import app.background.GroupManager
import app.background.MemberRepository
import app.logging.Log2
import app.model.DashboardStateHolder
import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.SyncListener
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

class DashboardSyncCallback(val viewModel: DashboardViewModel) : SyncListener {

    override fun onSyncFailed(reason: ResponseBase.ResponseError?, message: String?) {
        // Failures are ignored unless the user is logged in and the reason is INVALID_USER_HASH.
        if (viewModel.isLoggedIn && reason == ResponseBase.ResponseError.INVALID_USER_HASH) {
            viewModel.getTitleState().update(message)
            (viewModel.flightsPresentState.value as DashboardStateHolder).update(true)
        }
    }

    override fun onGroupSynced(
        group: MemberGroup?,
        members: ArrayList<Member>,
        claimOwnership: Boolean,
        claim_ownership_result: Long
    ) {
        // The observer is built first so that the same instance both subscribes and is registered
        // in disposables.
        val observer = CallbackCompletableObserver(CallbackConsumer(ErrorCallback(6), 7), TaskRunner(viewModel, 6))
        GroupManager.addMembers(group, members, claimOwnership)
            .e(Schedulers.io())
            .c(observer)
        viewModel.disposables.b(observer)
    }

    override fun onSyncCompleted() {
        Log2.instance.log("[FL] DashboardViewModel sync onSyncCompleted")
        // The returned member is not used here.
        MemberRepository.currentMember()
        if (viewModel.isActive) {
            viewModel.isActive = false
        }
        LaunchIntentHandler.pendingIntent?.let {
            LaunchIntentHandler.handleLaunchIntent(it)
            // The intent is cleared after handling, so a later sync completion does not replay it.
            LaunchIntentHandler.pendingIntent = null
        }
        // onResponse is used as a member id to look up and select; zero or a negative value skips
        // the selection.
        if (viewModel.onResponse > 0) {
            val observer = CallbackCompletableObserver(TaskRunner(viewModel, 5))
            GroupManager.selectMember(
                GroupManager.getCurrentGroup(),
                MemberRepository.findMember(viewModel.onResponse), true
            ).e(Schedulers.io()).c(observer)
            viewModel.disposables.b(observer)
        }
    }
}
