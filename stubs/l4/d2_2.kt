// Stand-in for Compose UI's NoInspectorInfo under a shortened package (l4.d2_2.a): the inspector block that records nothing.
package l4

object d2_2 {
    @JvmField val a: (f2_2) -> Unit = {}
}
