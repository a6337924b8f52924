package app.dashboard

import com.brilabex.garvivo.android.data.api.ResponseBase
import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.SyncCallback
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.ui.logApi
import app.util.ErrorHandler

/**
 * SyncCallback that turns sync results into MapViewModel events and ties its subscriptions to the
 * view model's disposables.
 */
class DashboardSyncListener(
    private val owner: MapViewModel
) : SyncCallback {

    override fun onError(error: ResponseBase.ResponseError?, errorMessage: String?) {
        // Only an invalid user hash while check-in is on ends the session; every other error is
        // ignored here.
        if (owner.checkinFlag && error == ResponseBase.ResponseError.INVALID_USER_HASH) {
            owner.getMessageLive().setValue(errorMessage);
            owner.invalidSessionEvent.setValue(true);
        }
    }

    override fun onGroupUpdated(group: MemberGroup?, members: ArrayList<Member>, action: Boolean, seen: Long) {
        var disposables = owner.compositeDisposable;
        var updated = GroupManager.updateMembers(group, members, action);
        var updater = ErrorHandler(23);
        // The member update runs on the io scheduler. The observer joins the view model's
        // disposables, so clearing them cancels an update still in flight.
        var doActionIn = updated.subscribeOn(Schedulers.io());
        var follow = DragListenerAdapter(owner, 6);
        var tracker = MainNavigationHandler(updater, 13);
        var normalized = CallbackCompletableObserver(tracker, follow);
        doActionIn.subscribe(normalized)
        disposables.add(normalized)
    }

    override fun onSyncComplete() {
        logApi("DashboardViewModel sync onSyncCompleted");
        MemberManager.getOwnMember()
        if (owner.isFirstResume) {
            owner.isFirstResume = false
        }
        val pending = LaunchIntentHandler.pendingIntent
        if (pending != null) {
            LaunchIntentHandler.handleLaunchIntent(pending)
            // Cleared right after dispatch so the next sync completion does not dispatch the same
            // intent again.
            LaunchIntentHandler.pendingIntent = null
        }
        // Only a positive id selects a member; zero or below means none is waiting.
        if (owner.pendingMemberId > 0) {
            var disposables = owner.compositeDisposable;
            var follow = DragListenerAdapter(owner, 5);
            var doActionIn = GroupManager.selectMember(
                GroupManager.getSelectedGroup(),
                MemberManager.findMember(
                    owner.pendingMemberId
                ),
                true,
            ).subscribeOn(Schedulers.io());
            var normalized = CallbackCompletableObserver(follow);
            doActionIn.subscribe(normalized);
            disposables.add(normalized)
        }
    }
}
