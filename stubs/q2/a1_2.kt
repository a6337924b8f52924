// Stand-in for a minified Compose state (q2): counts the runs of its work (a).
package q2

class a1_2 {
    @JvmField var runs = 0

    fun a() {
        runs++
    }
}
