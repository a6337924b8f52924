package mapstate

/** What the map screen is told about its own map, e.g. that the own position changed. */
sealed class MapEvent {
    class OwnLocation : MapEvent()
}
