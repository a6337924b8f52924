package app.map

/** Converts between map positions and screen points (ProjectionAdapter does it with the map's projection). */
abstract class ScreenProjection
