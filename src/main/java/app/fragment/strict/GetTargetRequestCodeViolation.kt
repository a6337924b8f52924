package app.fragment.strict

import androidx.fragment.app.Fragment

/** Getting target request code for fragment [getTargetRequestCodeFragment]. */
public class GetTargetRequestCodeViolation(getTargetRequestCodeFragment: Fragment) : TargetViolation(getTargetRequestCodeFragment, "Attempting to get target request code from fragment $getTargetRequestCodeFragment")
