// Stand-in for AndroidX Core's view-tree parent lookup (renamed).
package support

import android.view.View
import android.view.ViewParent

object SupportUtils {
    @JvmStatic
    fun findViewTreeParent(view: View): ViewParent? = view.parent
}
