// Stand-in for AndroidX Navigation fragment (androidx.navigation.fragment): short (minified) names the code calls.
package androidx.navigation.fragment

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

object a_2 {
    /** NavHostFragment.findNavController. */
    @JvmStatic
    fun a(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}

/** The fragment navigator; n() tells whether it logs. */
open class b_2 {
    companion object {
        @JvmStatic
        fun n(): Boolean = Log.isLoggable("FragmentManager", Log.VERBOSE)
    }
}
