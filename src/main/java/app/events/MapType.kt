package app.events

/** The map's look; [value] is the Google map type. */
enum class MapType(val value: Int) {
    NONE(0), NORMAL(1), SATELLITE(2), TERRAIN(3), HYBRID(4)
}
