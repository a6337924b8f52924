package locationrefresh

/** Restarts the own location updates once a location permission is granted. */
typealias LocationRefresher = app.dispatch5.LocationUtils
