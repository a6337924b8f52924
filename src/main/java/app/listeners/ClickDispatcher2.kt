package app.listeners

import android.view.View

import app.memberstatus.ClickableItem

/**
 * Routes every click by kind. The target must be the type that kind's branch casts to, or onClick
 * throws ClassCastException. Any other kind treats target as an optional no-argument function.
 */
class ClickDispatcher2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> { // ClickableItem
                val item = target as ClickableItem
                item.onClick.invoke()
            }
            else -> {
                // A null target makes the click a no-op.
                val function = target as Function0<*>?
                function?.invoke()
            }
        }
    }
}
