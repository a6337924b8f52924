package app.fragment.strict

import androidx.fragment.app.Fragment

/** Getting retain instance for fragment [getRetainInstanceFragment]. */
public class GetRetainInstanceViolation(getRetainInstanceFragment: Fragment) : RetainInstanceViolation(getRetainInstanceFragment, "Attempting to get retain instance for fragment $getRetainInstanceFragment")
