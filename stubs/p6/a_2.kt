// Stand-in for AndroidX Core's R.id under a shortened name: the view tag id of a detached view's stored parent
// (view_tree_disjoint_parent), an id of this app's resources.
package p6

object a_2 {
    @JvmField val view_tree_disjoint_parent: Int = com.brilabex.garvivo.android.R.id.view_tree_disjoint_parent
}
