package model

/** kl.LocationItem and kl.LocationType under the names the quantity and reason pages use. */
typealias LocationItem = kl.LocationItem
typealias LocationType = kl.LocationType
