// Stand-in for a Compose internal under a shortened package (i4): an entry that is told c.
package i4

fun interface r0_2 {
    fun c()
}
