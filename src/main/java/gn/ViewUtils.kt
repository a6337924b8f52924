package gn

/** com.brilabex.garvivo.android.utils.ViewUtils under the name this package's callers use. */
typealias ViewUtils = com.brilabex.garvivo.android.utils.ViewUtils

/** VISIBLE when visible, GONE otherwise. */
fun android.view.View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

/** A quiz page's continue button in its primary (activated) look or its plain one. */
fun android.widget.Button.setButtonStyle(primary: Boolean) {
    isActivated = primary
}

/** VISIBLE when visible, GONE otherwise. */
fun android.view.View.visibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)
