/*
 * Applies a position to one member of a group, keeping stored values wherever the caller has none.
 * It follows the same lookup, event and GroupManager.updateGroup path as LocationUpdateAction, and
 * MemberManager.updateLocation runs it on each group.
 */
package app.dispatch5

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType

/** Updates a member's position, keeping the stored accuracy and update time where -1 is passed. */
class MemberLocationFallbackAction(
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Int,
    private val memberId: Long,
    private val updated: Long,
) : Function1<MemberGroup, io.reactivex.Completable> {
    override fun invoke(group: MemberGroup): io.reactivex.Completable {
        val member = group.getMember(memberId) ?: return xt.f_2.a
        // -1 means "keep": for example accuracy -1 with a stored accuracy of 25 passes 25 on to
        // setLocation.
        val finalAcc = if (accuracy == -1) member.accuracy else accuracy
        val finalUpdated = if (updated == -1L) member.updated else updated
        // The received time is always the current time in epoch seconds; battery, offline, address
        // and status are passed back unchanged from the member.
        val now = System.currentTimeMillis() / 1000
        if (!member.setLocation(latitude, longitude, finalAcc, finalUpdated, now, member.batteryLevel, member.isOffline, member.address, member.status)) {
            return xt.f_2.a
        }
        EventBus.getInstance().post(EventType.MemberLocationChanged, longArrayOf(member.id))
        return GroupManager.updateGroup(group)
    }
}
