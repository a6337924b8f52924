package managers

/** The own location updates, which the dashboard stops when it is destroyed. */
typealias LocationRefresher = app.dispatch5.LocationUtils
