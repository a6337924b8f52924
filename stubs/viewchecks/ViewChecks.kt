// Stand-in for a second ad SDK's copy of the Open Measurement view checks (renamed): why a view is not visible, or null.
package viewchecks

import android.view.View

object ViewChecks {
    @JvmStatic
    fun notVisibleReason(view: View): String? = when {
        view.visibility == View.INVISIBLE -> "viewInvisible"
        view.visibility == View.GONE -> "viewGone"
        view.alpha == 0f -> "viewAlphaZero"
        else -> null
    }
}
