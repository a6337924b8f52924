// Stand-in for AndroidX Activity's ActivityResultCallback under a shortened name (f): receives an activity result.
package f

fun interface a_2<O> {
    fun onActivityResult(result: O)
}
