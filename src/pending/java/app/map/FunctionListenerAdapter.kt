/*
 * Adapts a Kotlin function to MapReadyListener, wrapping each ready MapWrapper in a new MapAdapter
 * before passing it on.
 */
package app.map

import maps.MapReadyListener
import maps.MapWrapper

public class FunctionListenerAdapter(public val callback: (MapAdapter) -> Unit) : MapReadyListener {
    override fun onMapReady(map: MapWrapper) {
        callback(MapAdapter(map))
    }
}
