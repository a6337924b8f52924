// Stand-in for Jetpack WindowManager's WindowInfoTracker under a shortened name (n9): the layout info (its display features) of each activity window.
package n9

import android.app.Activity

open class p_2 {
    @JvmField val layouts = HashMap<Activity, List<Any?>>()

    fun layoutInfo(activity: Activity): List<Any?> = layouts[activity] ?: emptyList()
}
