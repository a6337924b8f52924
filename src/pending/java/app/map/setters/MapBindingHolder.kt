/*
 * Attaches the held listener to a map by calling the setter with it; unbinding and clearing both
 * call the setter with null.
 */
package app.map.setters

import kotlin.Unit
import mapcore.MapWrapper

class MapBindingHolder(
    val map: MapWrapper,
    val setter: (MapWrapper, Any?) -> Unit,
    val listener: Any
) : MapBindingListener {
    override fun bindListener() {
        setter(map, listener)
    }

    override fun unbindListener() {
        setter(map, null)
    }

    override fun clearListener() {
        setter(map, null)
    }
}
