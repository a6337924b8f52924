// Stand-in for a Compose UI node under a shortened package (i3): f marks flags on it, e tells whether any of them is set.
package i3

open class c0_2 {
    @JvmField
    var flags: Int = 0

    open fun f(mask: Int) {
        flags = flags or mask
    }

    open fun e(mask: Int): Boolean = flags and mask != 0
}
