// Stand-in for AndroidX Fragment (androidx.fragment:fragment): short (minified) names the code uses in this package.
package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback

typealias c2_2 = Runnable

/**
 * The screens' Back callbacks, by kind: 2 leaves the member list's edit mode, 19 closes the main
 * drawer. The other kinds are registered disabled and stay so; enabled, they finish the activity.
 */
class p0_2(private val kind: Int, private val target: Any, enabled: Boolean) : OnBackPressedCallback(enabled) {
    constructor(target: Any, kind: Int) : this(kind, target, false)

    override fun handleOnBackPressed() {
        when (kind) {
            2 -> target.javaClass.getMethod("setEditing", Boolean::class.javaPrimitiveType).invoke(target, false)
            19 -> target.javaClass.getMethod("closeDrawer").invoke(target)
            else -> (target as? Activity)?.finish()
        }
    }
}
