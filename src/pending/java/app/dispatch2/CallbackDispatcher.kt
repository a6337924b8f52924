package app.dispatch2

import app.dispatch5.GroupManager
import app.invite2.InviteLinkGenerator
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.trackybyphone.pseudo_locating.PseudoUserLocateActivity
import io.reactivex.functions.Action
import names.DefaultNameProvider

/**
 * Kind 23: the groups of the login that enabled the invite code are stored; the invite link is
 * made from the selected group's new code, as the locating screen does when the code exists.
 */
class CallbackDispatcher(val kind: Int, val response: Any?, val owner: Any?) : Action {
    override fun run() {
        val activity = owner as PseudoUserLocateActivity
        val login = response as UserLoginResponse
        val code = GroupManager.getSelectedGroup()?.getCode() ?: return
        val name = BaseActivity.findMember(login.ID)?.nameFixed
        InviteLinkGenerator.generateInviteLink(code, login.ID, if (name.isNullOrEmpty()) DefaultNameProvider.getDefaultName() else name, null)
    }
}
