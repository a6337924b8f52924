// Stand-in for a shortened-package observer (q1): d receives each value.
package q1

fun interface q0_2 {
    fun d(value: Any?)
}
