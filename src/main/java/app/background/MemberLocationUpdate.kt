/*
 * Applies a fully specified location state to one member of a MemberGroup, passing every
 * caller-supplied field to setLocation as is. Unlike the defaults variant, there is no -1 fallback
 * and the timestamp comes from the caller. When setLocation returns true, a MemberLocationChanged
 * event is posted with the member's id and the group is saved through GroupManager.updateGroup.
 */
package app.background

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType

import io.reactivex.Completable

class MemberLocationUpdate(
    val memberId: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val updated: Long,
    val timestamp: Long,
    val batteryLevel: Double,
    val isOffline: Boolean,
    val address: String?,
    val status: Int
): (MemberGroup) -> Completable {

    override fun invoke(group: MemberGroup): Completable {
        group.getMember(memberId)?.let {
            if (it.setLocation(
                    latitude,
                    longitude,
                    accuracy,
                    updated,
                    timestamp,
                    batteryLevel,
                    isOffline,
                    address,
                    status
                )
            ) {
                // The event is posted before the group save starts, and it carries only the member
                // id.
                EventBus.getInstance().post(
                    EventType.MemberLocationChanged,
                    it.id
                )
                // The returned Completable is the save itself, so callers must subscribe for the
                // group to be persisted.
                return GroupManager.updateGroup(group)
            }
        }
        // An unknown member or a false result from setLocation completes without posting or
        // saving.
        return Completable.complete()
    }

}
