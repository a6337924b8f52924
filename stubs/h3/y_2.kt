// Stand-in for Compose UI's R.id under a shortened name (h3): the tag a view's composition context is kept under.
package h3

object y_2 {
    @JvmField val androidx_compose_ui_view_composition_context = com.brilabex.garvivo.android.R.id.androidx_compose_ui_view_composition_context
}
