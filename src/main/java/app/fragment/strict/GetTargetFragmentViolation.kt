package app.fragment.strict

import androidx.fragment.app.Fragment

/** Getting target fragment from fragment [getTargetFragment]. */
public class GetTargetFragmentViolation(getTargetFragment: Fragment) : TargetViolation(getTargetFragment, "Attempting to get target fragment from fragment $getTargetFragment")
