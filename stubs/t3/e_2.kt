// Stand-in for Compose UI graphics' FilterQuality under a shortened package (t3.e_2): the quality levels as ints.
package t3

object e_2 {
    @JvmField val a = 0
    @JvmField val b = 1
    @JvmField val c = 2
    @JvmField val d = 3
}
