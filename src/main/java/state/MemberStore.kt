package state

import app.dispatch5.MemberManager
import com.brilabex.garvivo.android.data.model.Member

/** The signed-in user's own member. */
object MemberStore {
    @JvmStatic
    fun currentMember(): Member? = MemberManager.getOwnMember()
}
