// Stand-in for Compose UI semantics property keys (minified p4.x_2).
package p4

object x_2 {
    @JvmField
    val K = "K"
}
