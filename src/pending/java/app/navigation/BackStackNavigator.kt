/*
 * Resolves nodes for one graph. findDestination tries a direct lookup in backStack, then, if
 * asked, the nested graphs, then climbs through graph.c. Each recursive call passes this graph as
 * excluded, so the callee skips it both among its own nodes and as its own graph.c, which keeps
 * the search from bouncing back. matchDeepLink gathers candidate matches the same way and returns
 * the greatest one under the match type's ordering.
 */
package app.navigation

import fw.q_2
import g8.c0_2
import androidx.navigation.NavDestination
import g8.e0_2
import lv.s_2
import q1.h1_2

public class BackStackNavigator(
    @JvmField public val graph: e0_2,
) {
        @JvmField public val backStack: h1_2<NavDestination> = h1_2()

        @JvmField public var startRoute: String? = null

        @JvmField public var backStackIndex: Int = 0

        /**
         * Looks up the node with [id], optionally searching nested graphs and then the parent graph.
         * When [sourceRoute] is given, only a node equal to it with the same parent is accepted.
         */
        public fun findDestination(
            id: Int,
            excluded: NavDestination?,
            sourceRoute: NavDestination?,
            matchingAncestor: Boolean,
        ): NavDestination? {
            val nodes = backStack
            var foundDestination: NavDestination? = nodes.c(id)
            // With no sourceRoute, any direct hit is returned at once. With one, the hit must
            // equal sourceRoute and share its c, or it is dropped so the wider search runs.
            if (sourceRoute != null) {
                if (foundDestination == sourceRoute && foundDestination?.c == sourceRoute.c) {
                    return foundDestination
                }
                foundDestination = null
            } else if (foundDestination != null) {
                return foundDestination
            }

            val graph = this.graph
            if (matchingAncestor) {
                // Search the nested graphs among the nodes, skipping the excluded one.
                val iterator = s_2.c(q_2(nodes)).iterator()
                do {
                    if (!iterator.hasNext()) {
                        // Reset to null so that running out of children leads to the climb below.
                        foundDestination = null
                        break
                    }
                    val child = iterator.next() as NavDestination
                    foundDestination = if (child is e0_2 && child != excluded) {
                        child.g.findDestination(id, graph, sourceRoute, true)
                    } else {
                        null
                    }
                } while (foundDestination == null)
            }

            if (foundDestination == null) {
                val parent = graph.c
                // Skipping an excluded graph.c stops a callee from climbing back into the graph
                // that just called it. matchingAncestor passes through unchanged.
                if (parent != null && parent != excluded) {
                    return graph.c!!.g.findDestination(id, graph, sourceRoute, matchingAncestor)
                }
                return null
            }

            return foundDestination
        }

        /**
         * Returns the best deep link match among [uri], the child nodes (except [lastVisited])
         * and, when [matchingRoot] is set, the parent graph.
         */
        public fun matchDeepLink(
            uri: NavDestination.b_2?,
            navDeepLinkRequest: c0_2,
            matchingRoot: Boolean,
            lastVisited: NavDestination,
        ): NavDestination.b_2? {
            val childMatches = ArrayList<NavDestination.b_2>()
            val graph = this.graph
            val iterator = graph.iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as NavDestination
                var match: NavDestination.b_2? = null
                // lastVisited is skipped so the node that delegated here is not asked again.
                if (child != lastVisited) {
                    match = child.i(navDeepLinkRequest)
                }
                if (match != null) {
                    childMatches.add(match)
                }
            }
            // Null when no child matched, which otherwise needs the match type to be comparable.
            val bestChildMatch = childMatches.maxOrNull()
            val parent = graph.c
            // graph.c is asked only when matchingRoot is set and it is not lastVisited. This graph
            // is passed along with the request.
            val parentMatch = if (parent != null && matchingRoot && parent != lastVisited) {
                parent.m(navDeepLinkRequest, graph)
            } else {
                null
            }
            // Missing candidates are dropped before comparing. For example, a null uri, one child
            // match and no parent match returns that child match, and all three null gives null.
            return listOfNotNull(uri, bestChildMatch, parentMatch).maxOrNull()
        }
}
