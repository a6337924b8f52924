package androidx.viewpager2.widget

import android.view.View
import app.listeners.RotaryMemberSelector

/**
 * Work posted to the member wheel: kind 1 turns the wheel to [index] and, while
 * the wheel shows, selects the member now on top without notifying.
 */
class MemberWheelScroll(private val target: Any, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 1) return
        val selector = target as RotaryMemberSelector
        selector.layout.scrollToChild(index, false)
        if (selector.layout.visibility == View.VISIBLE) selector.onMemberTapped(selector.layout.getChildAt(index), false)
    }
}
