package app.fragment.strict

import androidx.fragment.app.Fragment

/** A fragment strict-mode violation by [fragment]; thrown when the policy's penalty is death. */
public abstract class FragmentViolation(public val fragment: Fragment, message: String? = null) : RuntimeException(message)
