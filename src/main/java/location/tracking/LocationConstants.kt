/*
 * Holds a single companion constant, a flag value with no bits set.
 */
package location.tracking

class LocationConstants {
    companion object Defaults {
        const val FLAG_NONE: Int = 0b00000
    }
}
