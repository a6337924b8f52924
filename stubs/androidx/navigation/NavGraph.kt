// Stand-in for AndroidX Navigation (androidx.navigation:navigation-common): destinations, actions and graphs.
package androidx.navigation

import android.os.Bundle

open class NavDestination(val navigatorName: String) {
    var id: Int = 0
    var label: CharSequence? = null
    var route: String? = null
    /** Fragment or activity class name, from android:name. */
    var className: String? = null
    var parent: NavGraph? = null
        internal set
    internal val actions = HashMap<Int, NavAction>()
    internal val defaultArguments = Bundle()

    fun putAction(actionId: Int, action: NavAction) {
        actions[actionId] = action
    }

    fun getAction(id: Int): NavAction? = actions[id] ?: parent?.getAction(id)
}

class NavAction(val destinationId: Int, val navOptions: NavOptions? = null, val defaultArguments: Bundle? = null)

class NavOptions(val popUpToId: Int = -1, val isPopUpToInclusive: Boolean = false, val shouldLaunchSingleTop: Boolean = false)

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}

open class NavGraph(navigatorName: String = "navigation") : NavDestination(navigatorName), Iterable<NavDestination> {
    private val nodes = LinkedHashMap<Int, NavDestination>()

    var startDestinationId: Int = 0
        private set

    fun setStartDestination(startDestId: Int) {
        startDestinationId = startDestId
    }

    /**
     * Nothing is checked in this stub; AndroidX rejects a destination whose id is 0 or equals the
     * graph's own id, both of which this stub simply stores.
     */
    fun addDestination(node: NavDestination) {
        nodes[node.id] = node
        node.parent = this
    }

    fun findNode(resId: Int): NavDestination? = findNode(resId, true)

    internal fun findNode(resId: Int, searchParents: Boolean): NavDestination? {
        if (resId == id) return this
        nodes[resId]?.let { return it }
        for (node in nodes.values) if (node is NavGraph) node.findNode(resId, false)?.let { return it }
        return if (searchParents) parent?.findNode(resId) else null
    }

    override fun iterator(): Iterator<NavDestination> = nodes.values.iterator()
}
