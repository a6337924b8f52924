package app.events

/** The map's look; [value] is the Google map type. */
enum class MapType(val value: Int) {
    NONE(0), NORMAL(1), SATELLITE(2), TERRAIN(3), HYBRID(4);

    /** The name maps.MapViewImpl reads the Google map type under. */
    val googleType: Int get() = value
}
