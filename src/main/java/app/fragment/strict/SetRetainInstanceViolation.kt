package app.fragment.strict

import androidx.fragment.app.Fragment

/** Setting retain instance for fragment [setRetainInstanceFragment]. */
public class SetRetainInstanceViolation(setRetainInstanceFragment: Fragment) : RetainInstanceViolation(setRetainInstanceFragment, "Attempting to set retain instance for fragment $setRetainInstanceFragment")
