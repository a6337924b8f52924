/*
 * Declares an abstract class whose only member is an empty companion object.
 */
package app.map

public abstract class MapConstants {
    public companion object
}
