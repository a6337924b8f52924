package s3

/**
 * Kind 29 ends the local member location update; nothing else follows it.
 */
class g_2(val kind: Int) : st.a_2 {
    /** The kind under its short name. */
    val a: Int get() = kind

    override fun run() {
    }
}
