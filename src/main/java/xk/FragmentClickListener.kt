package xk

/** The Famio members page's continue: aa.FamioSosContinueListener. */
typealias FragmentClickListener = aa.FamioSosContinueListener
