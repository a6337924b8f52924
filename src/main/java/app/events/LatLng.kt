package app.events

/** The app's map position under its short name. */
typealias LatLng = LatLng2
