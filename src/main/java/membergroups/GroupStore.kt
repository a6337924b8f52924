package membergroups

import app.background.GroupManager
import com.brilabex.garvivo.android.data.model.MemberGroup

/** The group the user is in, for Java callers. */
object GroupStore {
    @JvmStatic
    fun getCurrentGroup(): MemberGroup? = GroupManager.currentGroup
}
