package app.events

/** The map's look; [googleType] is the Google map type. */
enum class MapType(val googleType: Int) {
    NONE(0), NORMAL(1), SATELLITE(2), TERRAIN(3), HYBRID(4)
}
