/*
 * Holds one compile-time constant, FLAGS, equal to 0, and no state.
 */
package app.location

class TrackerDefaults {
    companion object {
        const val FLAGS = 0
    }
}
