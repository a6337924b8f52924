package app.events

/** Where the map's camera is: its centre and zoom. */
class CameraPositionData(@JvmField val target: LatLng2, @JvmField val zoom: Float)
