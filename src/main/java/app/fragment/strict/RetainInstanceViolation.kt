package app.fragment.strict

import androidx.fragment.app.Fragment

/** Subclasses should be used to identify a [Fragment.setRetainInstance]-related violation. */
public abstract class RetainInstanceViolation constructor(fragment: Fragment, message: String? = null) : FragmentViolation(fragment, message)
