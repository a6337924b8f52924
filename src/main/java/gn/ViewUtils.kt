package gn

/** com.brilabex.garvivo.android.utils.ViewUtils under the name this package's callers use. */
typealias ViewUtils = com.brilabex.garvivo.android.utils.ViewUtils

/** VISIBLE when visible, GONE otherwise. */
fun android.view.View.visibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)
