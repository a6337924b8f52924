package app.dispatch5

import com.brilabex.garvivo.android.data.model.Member

/** The signed-in member, as the screens ask for it. */
object MemberSession {
    fun ownMember(): Member? = MemberManager.getOwnMember()
}
