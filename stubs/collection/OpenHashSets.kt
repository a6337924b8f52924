// Stand-in for AndroidX Collection's mutableScatterSetOf under a renamed package (collection): the q1 ScatterSet.
package collection

object OpenHashSets {
    @JvmStatic fun newMutableSet(): q1.s0_2 = q1.e1_2.a()
}
