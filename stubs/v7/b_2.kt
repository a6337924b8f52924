// Stand-in for a shortened-package library holder (v7): c is the value it holds, null until set.
package v7

object b_2 {
    @JvmField
    var c: Any? = null
}
