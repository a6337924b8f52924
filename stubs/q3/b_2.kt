// Stand-in for a media extractor input under a shortened name (q3.b_2): a() is its reader (f() resets it) and f(position) seeks.
package q3

class b_2 {
    @JvmField var position = 0L
    private val reader = Reader()

    fun a(): Reader = reader

    fun f(position: Long) {
        this.position = position
    }

    class Reader {
        @JvmField var bytesRead = 0L

        fun f() {
            bytesRead = 0L
        }
    }
}
