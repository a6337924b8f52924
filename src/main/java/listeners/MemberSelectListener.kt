package listeners

import android.view.View

/** Told which member view of the rotary was tapped or scrolled to the top ([notify]: by a tap). */
interface MemberSelectListener {
    fun onMemberTapped(view: View, notify: Boolean)
}
