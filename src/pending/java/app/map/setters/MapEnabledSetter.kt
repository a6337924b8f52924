/*
 * Exposes the map's info-window switch as a function of a settings scope and a flag, and only the
 * flag reaches the map.
 */
package app.map.setters

import kotlin.Unit
import kotlin.jvm.functions.Function2
import mapcore.MapWrapper

class MapEnabledSetter(val map: MapWrapper) : Function2<MapSettingsScope, Boolean, Unit> {
    override fun invoke(settings: MapSettingsScope, enabled: Boolean) {
        map.setInfoWindowEnabled(enabled)
    }
}
