/*
 * Applies a location fix to one member of a MemberGroup. Latitude and longitude are always
 * replaced, and accuracy and updated fall back to the member's own values when given as -1.
 * Battery, offline flag, address and status are kept unchanged. When setLocation returns true, a
 * MemberLocationChanged event is posted and GroupManager.updateGroup(group) is returned. Otherwise
 * an already completed Completable is returned.
 */
package app.background

import com.google.firebase.messaging.EventBus
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.EventType

import io.reactivex.Completable

class MemberLocationDefaultsUpdate(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Int,
    val memberId: Long,
    val updated: Long
): (MemberGroup) -> Completable {

    override fun invoke(group: MemberGroup): Completable {
        group.getMember(memberId)?.let {
            val lat = latitude
            val lng = longitude
            // -1 means "keep the member's current value"
            val acc = if (accuracy == -1) it.accuracy else accuracy
            // The same -1 rule applies to updated: for example, -1L with a member updated at 500
            // passes 500 on.
            val upd = if (updated == -1L) it.updated else updated
            // This converts the current wall-clock time to seconds, so 12345678 ms becomes 12345.
            val ts = System.currentTimeMillis() / 1000
            val bat = it.batteryLevel
            val off = it.isOffline
            val add = it.address
            val st = it.status
            if (it.setLocation(lat, lng, acc, upd, ts, bat, off, add, st)) {
                EventBus.getInstance().post(
                    EventType.MemberLocationChanged,
                    it.id
                )
                return GroupManager.updateGroup(group)
            }
        }
        // This is reached when memberId matches no member or setLocation returns false, so nothing
        // is persisted.
        return Completable.complete()
    }

}
