package app.fragment.strict

import androidx.fragment.app.Fragment

/** Subclasses should be used to identify a target-fragment-related violation. */
public abstract class TargetViolation constructor(fragment: Fragment, message: String? = null) : FragmentViolation(fragment, message)
