// Stand-in for a Compose UI semantics role (minified p4.j_2).
package p4

class j_2 private constructor(val value: Int) {
    companion object {
        @JvmField
        val g = j_2(6)
    }
}
