// Stand-in for AndroidX Collection's IntIntPair under its shortened names (q1.m_2): a packs two ints into one long (first high).
package q1

object m_2 {
    @JvmStatic fun a(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
}
