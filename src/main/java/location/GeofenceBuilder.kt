package location

/** The fields of one geofence while SignificantChangeGeofence builds it; unset are no id, region -1 and expiry Long.MIN_VALUE. */
class GeofenceBuilder {
    var requestId: String? = null
    var transitionTypes = 0
    var latitude = 0.0
    var longitude = 0.0
    var radius = 0f
    var regionType = -1
    var expirationTime = Long.MIN_VALUE
}
