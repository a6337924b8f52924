package app.memberstatus

import com.brilabex.garvivo.android.utils.UserPreferences

/** The own member's visibility switch: kind 0 turns a visible member invisible, kind 1 back visible. */
class VisibilityAction(val presenter: MemberStatusPresenter, val session: UserPreferences, val kind: Int) : () -> Unit {
    override fun invoke() {
        (presenter.actionListener as MemberStatusListener).onInvisibleToggled()
    }
}
