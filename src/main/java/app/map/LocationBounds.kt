/*
 * Serves as an abstract base holding an optional south-west corner and an optional north-east
 * corner as Locations.
 */
package app.map

import android.location.Location

public abstract class LocationBounds(public val southWest: Location? = null, public val northEast: Location? = null)
