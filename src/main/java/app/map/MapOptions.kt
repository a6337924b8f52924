/*
 * Bundles map options as either a location with an accuracy or an extent with width, height and
 * padding. Each secondary constructor fills one of these groups and leaves the other group null.
 */
package app.map

import android.location.Location

public class MapOptions(
    public val location: Location?,
    public val accuracy: Float?,
    public val extent: LocationBounds?,
    public val width: Int?,
    public val height: Int?,
    public val padding: Int?
) {
    public constructor(
        location: Location? = null,
        accuracy: Float? = null
    ) : this(location, accuracy, null, null, null, null)
    public constructor(
        extent: LocationBounds? = null,
        width: Int? = null,
        height: Int? = null,
        padding: Int? = null
    ) : this(null, null, extent, width, height, padding)
}
