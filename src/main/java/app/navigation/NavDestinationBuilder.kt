/*
 * Holds mutable state next to a fixed NavDestination. Fields start null or empty, the icon id
 * starts at zero, and the argument map keeps insertion order.
 */
package app.navigation

import androidx.navigation.NavDestination

public class NavDestinationBuilder(
    @JvmField public val destination: NavDestination,
) {
        @JvmField public var route: String? = null

        @JvmField public val arguments: LinkedHashMap<Any?, Any?> = LinkedHashMap()

        @JvmField public val deepLinks: ArrayList<Any?> = ArrayList()

        @JvmField public var label: String? = null

        @JvmField public var iconRes: Int = 0

        @JvmField public var cached: Lazy<*>? = null
}
