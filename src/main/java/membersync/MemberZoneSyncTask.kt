package membersync

import app.dispatch5.GroupManager
import com.brilabex.garvivo.android.data.model.MemberGroup
import java.util.concurrent.Callable

/**
 * After a full member update (not a location-only one), writes the group with its members and
 * zones to the database. [kind] names the screen that asked (1: all zones, 2: zone list).
 */
class MemberZoneSyncTask(
    @JvmField val group: MemberGroup,
    @JvmField val members: ArrayList<*>?,
    @JvmField val kind: Int
) : Callable<Any> {
    override fun call(): Any {
        GroupManager.updateGroup(group).blockingAwait()
        return true
    }
}
