// Stand-in for Google Maps for Compose under another build's shortened package (vm): the map's properties (w0_2.a) and its map types (x0_2).
package vm

import com.google.android.gms.maps.GoogleMap

/** The properties a map is shown with: its type (a GoogleMap.MAP_TYPE_ value). */
class MapProperties(@JvmField val mapType: Int)

object w0_2 {
    @JvmStatic fun a(mapType: Int): MapProperties = MapProperties(mapType)
}

/** Map types: a is the normal road map. */
object x0_2 {
    @JvmField val a: Int = GoogleMap.MAP_TYPE_NORMAL
}
