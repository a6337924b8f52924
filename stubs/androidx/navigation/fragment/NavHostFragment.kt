// Stand-in for AndroidX Navigation (androidx.navigation:navigation-fragment): NavHostFragment shows each fragment destination in its own view; Back pops.
package androidx.navigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation

open class NavHostFragment : Fragment() {
    private var controller: NavHostController? = null
    private var shownCount = 0
    private var popping = false

    val navController: NavHostController
        get() = controller ?: throw IllegalStateException("NavController is not available before onCreate()")

    /**
     * The controller's back stack is never saved or restored in this stub, and savedInstanceState
     * is not read for it; AndroidX restores the back stack from the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nav = NavHostController(requireContext())
        controller = nav
        val fm = childFragmentManager
        fm.addOnBackStackChangedListener {
            val count = fm.backStackEntryCount
            if (!popping && count < shownCount) nav.onHostPopped(shownCount - count)
            shownCount = count
        }
        nav.host = object : NavController.Host {
            override fun show(destination: NavDestination, args: Bundle?, replaceTop: Boolean) {
                val fragment = instantiate(destination.className ?: return)
                fragment.arguments = args
                val transaction = fm.beginTransaction()
                if (fragment is DialogFragment && destination.navigatorName == "dialog") {
                    transaction.add(fragment, null)
                } else {
                    transaction.replace(id, fragment)
                }
                if (nav.backStack.size > 1 && !replaceTop) {
                    transaction.addToBackStack(null)
                    shownCount++
                }
                transaction.commit()
            }

            override fun pop(count: Int) {
                popping = true
                repeat(count) { if (fm.popBackStackImmediate()) shownCount-- }
                popping = false
            }
        }
        val graphId = arguments?.getInt(KEY_GRAPH_ID) ?: 0
        if (graphId != 0) nav.setGraph(graphId, arguments?.getBundle(KEY_START_DESTINATION_ARGS))
    }

    override fun onInflate(context: android.content.Context, attrs: android.util.AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Only navGraph is read here; AndroidX also reads defaultNavHost and then makes this host
        // the primary navigation fragment.
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "navGraph") {
                arguments = (arguments ?: Bundle()).apply { putInt(KEY_GRAPH_ID, attrs.getAttributeResourceValue(i, 0)) }
            }
        }
    }

    /**
     * Calls the no-argument constructor through reflection, which bypasses any FragmentFactory set
     * on the fragment manager; AndroidX's fragment navigator goes through that factory.
     */
    private fun instantiate(className: String): Fragment =
        Class.forName(className, true, requireContext().classLoader).getDeclaredConstructor().newInstance() as Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = this@NavHostFragment.id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, controller)
        (view.parent as? View)?.let { if (it.id == view.id) Navigation.setViewNavController(it, controller) }
    }

    companion object {
        const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"

        @JvmStatic
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment = NavHostFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_GRAPH_ID, graphResId)
                putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs)
            }
        }

        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var f: Fragment? = fragment
            while (f != null) {
                if (f is NavHostFragment) return f.navController
                f = f.parentFragment
            }
            val view = fragment.view ?: (fragment as? DialogFragment)?.dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return Navigation.findNavController(view)
        }
    }
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
