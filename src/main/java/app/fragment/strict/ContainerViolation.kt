package app.fragment.strict

import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * Using the `<fragment>` tag to add a fragment to [container].
 */
public class ContainerViolation(fragment: Fragment, public val container: ViewGroup?) : FragmentViolation(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container")
