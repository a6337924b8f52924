/*
 * Applies a full location snapshot to one member of a group, for
 * MemberManager.updateLocationDetails to run on each group. A missing member, or setLocation
 * returning false, yields xt.f_2.a with no event. Otherwise MemberLocationChanged is posted with
 * the member id and the group is handed to GroupManager.updateGroup.
 */
package app.dispatch5

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType

class LocationUpdateAction(
    private val memberId: Long,
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Int,
    private val updated: Long,
    private val received: Long,
    private val batteryLevel: Double,
    private val isOffline: Boolean,
    private val address: String?,
    private val status: Int,
) : Function1<MemberGroup, io.reactivex.Completable> {
    override fun invoke(group: MemberGroup): io.reactivex.Completable {
        val member = group.getMember(memberId)
        if (member == null || !member.setLocation(latitude, longitude, accuracy, updated, received, batteryLevel, isOffline, address, status)) {
            return xt.f_2.a
        }
        EventBus.getInstance().post(EventType.MemberLocationChanged, longArrayOf(member.id))
        return GroupManager.updateGroup(group)
    }
}
