package app.paywall.compose

import app.model.EventStream

/**
 * Initialisers and callbacks of the dashboard map, picked by kind: 20 makes the stream of map taps
 * (MemberMapController.mapState), 21 is told when the map has loaded.
 */
class ScreenNameLoader(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        20 -> EventStream()
        21 -> Unit
        else -> throw IllegalArgumentException("ScreenNameLoader kind $kind")
    }
}
