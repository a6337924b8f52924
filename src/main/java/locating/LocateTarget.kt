package locating

/** The zoom step a camera move of the pseudo-locating map targets. */
typealias LocateTarget = wellenor.ZoomLevel
