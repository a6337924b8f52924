package app.background

import com.brilabex.garvivo.android.data.model.Member
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.UserPreferences

/** Puts the member into the group under its id (replacing a stored copy); the id joins the member ids once. */
fun MemberGroup.putMember(member: Member, prefs: UserPreferences) {
    addMember(member)
}
