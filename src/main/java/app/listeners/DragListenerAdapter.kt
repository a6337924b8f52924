package app.listeners

import android.view.View

/**
 * Kind 0: the member button under the rotary folds the member wheel into its centre, or, when it
 * is folded, spreads it out again.
 */
class DragListenerAdapter(@JvmField val selector: RotaryMemberSelector, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val layout = selector.layout
        val hide = !layout.hideItems
        layout.hideItems = hide
        if (!hide) {
            layout.requestLayout()
        }
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            child.startAnimation(
                if (hide) layout.ToCenterAnimation(child, 250L, 0L) else layout.FromCenterAnimation(child, 250L, 0L)
            )
        }
    }
}
