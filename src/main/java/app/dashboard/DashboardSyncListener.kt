/*
 * Relays sync results into MapViewModel as a SyncCallback. An invalid user hash becomes a message
 * and an invalid-session event, but only while the model is started. Group updates are handed to
 * GroupManager on the io scheduler. When a sync completes, the listener clears the first-resume
 * flag, replays any stored launch intent once, and selects a member that is waiting to be
 * selected.
 */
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

class DashboardSyncListener(
    private val owner: MapViewModel
) : SyncCallback {

    override fun onError(error: ResponseBase.ResponseError?, errorMessage: String?) {
        // Other error kinds, and any error that arrives before the model is started, are ignored.
        if (owner.isStarted && error == ResponseBase.ResponseError.INVALID_USER_HASH) {
            owner.messages.post(errorMessage);
            owner.invalidSessionEvent.post(true);
        }
    }

    override fun onGroupUpdated(group: MemberGroup?, members: ArrayList<*>?, action: Boolean, seen: Long) {
        // The member update runs on the io scheduler. The subscription joins the view model's
        // disposables, so clearing them cancels an update still in flight.
        @Suppress("UNCHECKED_CAST")
        owner.disposables.add(GroupManager.updateMembers(group, members as List<Member>?, action)
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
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
            // The stored intent is cleared after it is handled, so a later sync does not replay
            // it.
            LaunchIntentHandler.pendingIntent = null
        }
        // A null id is read as 0, so a member is selected only when the stored id is positive.
        val pendingMemberId = owner.pendingMemberId ?: 0L
        if (pendingMemberId > 0) {
            var doActionIn = GroupManager.selectMember(
                GroupManager.getSelectedGroup(),
                MemberManager.findMember(
                    pendingMemberId
                ),
                true,
            ).subscribeOn(Schedulers.io());
            // The selection runs on the io scheduler and joins the model's disposables, so
            // clearing those disposables stops the selection.
            owner.disposables.add(doActionIn.subscribe({}, {}))
        }
    }
}
