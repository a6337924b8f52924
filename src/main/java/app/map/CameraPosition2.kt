/*
 * Holds a camera state made of a GeoPoint target and a float zoom, with value equality, hashing
 * and text output over both fields.
 */
package app.map

public class CameraPosition2(public val target: GeoPoint, public val zoom: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CameraPosition2) {
            return false
        }
        if (target != other.target) {
            return false
        }
        // compareTo gives a NaN zoom equality with itself and tells 0.0f from -0.0f, which keeps
        // equals consistent with zoom.hashCode().
        return zoom.compareTo(other.zoom) == 0
    }

    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + zoom.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraPosition(target=$target, zoom=$zoom)"
    }
}
