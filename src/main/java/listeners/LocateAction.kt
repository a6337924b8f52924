package listeners

/** The camera-move callback of the pseudo-locating map (receiver the activity, argument the position and zoom step). */
typealias LocateAction = billing.CameraCallback
