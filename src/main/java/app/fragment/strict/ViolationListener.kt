package app.fragment.strict

/** Told of each violation that a [ViolationPolicy] lets through. */
public fun interface ViolationListener {
    public fun onViolation(violation: FragmentViolation)
}
