package locationtype

/** hl.LocationTypeAdapter and hl.LocationTypeHolder under the names the quantity and reason pages use. */
typealias LocationTypeAdapter = hl.LocationTypeAdapter
typealias LocationTypeHolder = hl.LocationTypeHolder
