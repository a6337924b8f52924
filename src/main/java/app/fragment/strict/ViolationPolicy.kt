package app.fragment.strict

import kotlin.collections.emptyMap
import kotlin.collections.emptySet

/**
 * Strict mode policy: its flags and the violations allowed per fragment class name.
 * The listener passed to the constructor is not kept.
 */
public class ViolationPolicy {

    /** Flags of this policy. */
    public val flags: Set<ViolationFlag>
    /**
     * Keyed by fragment class name; holds the violation types allowed for that class.
     */
    public val allowedViolations: LinkedHashMap<String, Set<Class<out FragmentViolation>>>

    public constructor(
        flags: Set<ViolationFlag>,
        listener: ViolationListener?,
        allowedViolations: Map<String, Set<Class<out FragmentViolation>>>
    ) {
        this.flags = flags
        // Copied into a new map, so later changes to the caller's map do not reach this policy.
        this.allowedViolations = LinkedHashMap<String, Set<Class<out FragmentViolation>>>().apply {
            putAll(allowedViolations)
        }
    }

    public companion object {
        /**
         * Has no flags and allows no violations.
         */
        @JvmField
        public val DEFAULT: ViolationPolicy = ViolationPolicy(emptySet(), null, emptyMap())
    }
}
