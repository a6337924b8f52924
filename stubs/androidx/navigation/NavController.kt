// Stand-in for AndroidX Navigation (androidx.navigation:navigation-runtime): NavController keeps the destination stack; fragment destinations go into the NavHostFragment.
package androidx.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.WeakHashMap

/**
 * Back-stack entries here are plain destination and argument pairs with no lifecycle, ViewModel
 * store or saved state, unlike AndroidX, where each entry is a LifecycleOwner, ViewModelStoreOwner
 * and SavedStateRegistryOwner.
 */
class NavBackStackEntry internal constructor(val destination: NavDestination, val arguments: Bundle?)

open class NavController(val context: Context) {
    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    /** Shows destinations; the NavHostFragment plugs in its fragment manager here. */
    internal interface Host {
        fun show(destination: NavDestination, args: Bundle?, replaceTop: Boolean)
        fun pop(count: Int)
    }

    internal var host: Host? = null
    internal val backStack = ArrayList<NavBackStackEntry>()
    private val listeners = ArrayList<OnDestinationChangedListener>()
    private var navGraph: NavGraph? = null

    val navInflater: NavInflater by lazy { NavInflater(context) }

    var graph: NavGraph
        get() = navGraph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
        set(value) = setGraph(value, null)

    val currentDestination: NavDestination? get() = backStack.lastOrNull()?.destination
    val currentBackStackEntry: NavBackStackEntry? get() = backStack.lastOrNull()
    val previousBackStackEntry: NavBackStackEntry? get() = backStack.getOrNull(backStack.size - 2)

    fun setGraph(graphResId: Int) = setGraph(navInflater.inflate(graphResId), null)

    fun setGraph(graphResId: Int, startDestinationArgs: Bundle?) = setGraph(navInflater.inflate(graphResId), startDestinationArgs)

    open fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        if (backStack.isNotEmpty()) host?.pop(backStack.size)
        backStack.clear()
        navGraph = graph
        var start: NavDestination = graph
        while (start is NavGraph) {
            start = start.findNode(start.startDestinationId, false)
                ?: throw IllegalArgumentException("Navigation graph has no start destination")
        }
        push(start, startDestinationArgs, false)
    }

    private fun push(destination: NavDestination, args: Bundle?, replaceTop: Boolean) {
        val merged = Bundle(destination.defaultArguments).apply { args?.let { putAll(it) } }
        if (destination.navigatorName == "activity") {
            // An activity destination without a class name is silently skipped in this stub;
            // AndroidX's activity navigator throws because the destination has no Intent set.
            val activityClass = destination.className ?: return
            context.startActivity(Intent().setClassName(context, activityClass).putExtras(merged)
                .apply { if (findActivity(context) == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            return
        }
        if (replaceTop && backStack.isNotEmpty()) backStack.removeAt(backStack.size - 1)
        backStack.add(NavBackStackEntry(destination, merged))
        host?.show(destination, merged, replaceTop)
        listeners.toList().forEach { it.onDestinationChanged(this, destination, merged) }
    }

    fun navigate(resId: Int) = navigate(resId, null)

    fun navigate(resId: Int, args: Bundle?) = navigate(resId, args, null)

    open fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val current = currentDestination ?: navGraph ?: throw IllegalStateException("No current destination")
        val action = current.getAction(resId)
        val destId = action?.destinationId ?: resId
        val options = navOptions ?: action?.navOptions
        val allArgs = Bundle().apply {
            action?.defaultArguments?.let { putAll(it) }
            args?.let { putAll(it) }
        }
        var destination: NavDestination = graph.findNode(destId)
            ?: throw IllegalArgumentException("Navigation action/destination cannot be found from the current destination $current")
        while (destination is NavGraph) destination = destination.findNode(destination.startDestinationId, false) ?: break
        if (options != null && options.popUpToId != -1) popBackStack(options.popUpToId, options.isPopUpToInclusive)
        val singleTop = options?.shouldLaunchSingleTop == true && currentDestination?.id == destination.id
        push(destination, allArgs, singleTop)
    }

    fun navigate(directions: NavDirections) = navigate(directions.actionId, directions.arguments)

    open fun popBackStack(): Boolean {
        // A lone start destination is never popped here, so this returns false; AndroidX pops it
        // too and returns true, which leaves the back stack empty.
        if (backStack.size <= 1) return false
        return popCount(1)
    }

    open fun popBackStack(destinationId: Int, inclusive: Boolean): Boolean {
        val index = backStack.indexOfLast { it.destination.id == destinationId }
        if (index < 0) return false
        val count = backStack.size - index - if (inclusive) 0 else 1
        return count > 0 && popCount(count)
    }

    private fun popCount(count: Int): Boolean {
        repeat(count) { backStack.removeAt(backStack.size - 1) }
        host?.pop(count)
        backStack.lastOrNull()?.let { top ->
            listeners.toList().forEach { it.onDestinationChanged(this, top.destination, top.arguments) }
        }
        return true
    }

    /** Called by the host when Back removed the top destination itself. */
    internal fun onHostPopped(count: Int) {
        if (count <= 0 || count >= backStack.size) return
        repeat(count) { backStack.removeAt(backStack.size - 1) }
        backStack.last().let { top -> listeners.toList().forEach { it.onDestinationChanged(this, top.destination, top.arguments) } }
    }

    open fun navigateUp(): Boolean {
        if (popBackStack()) return true
        findActivity(context)?.finish() ?: return false
        return true
    }

    /** navigateUp under its short name. */
    fun c(): Boolean = navigateUp()

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners.add(listener)
        backStack.lastOrNull()?.let { listener.onDestinationChanged(this, it.destination, it.arguments) }
    }

    fun removeOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners.remove(listener)
    }

    internal companion object {
        val byView = WeakHashMap<View, NavController>()

        fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}

open class NavHostController(context: Context) : NavController(context)

object Navigation {
    @JvmStatic
    fun findNavController(view: View): NavController {
        var v: View? = view
        while (v != null) {
            NavController.byView[v]?.let { return it }
            v = v.parent as? View
        }
        throw IllegalStateException("View $view does not have a NavController set")
    }

    @JvmStatic
    fun findNavController(activity: Activity, viewId: Int): NavController = findNavController(activity.findViewById<View>(viewId)!!)

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        if (controller == null) NavController.byView.remove(view) else NavController.byView[view] = controller
    }
}

fun View.findNavController(): NavController = Navigation.findNavController(this)

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
