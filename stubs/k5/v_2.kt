// Stand-in for ConstraintLayout for Compose under its shortened name: the layout's measurer, which the layout's
// semantics block hands on as its design info; e is the density it was given (null until set).
package k5

open class v_2 {
    @JvmField var e: Any? = null
}
