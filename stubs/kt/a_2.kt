// Stand-in for kotlinx-io's source helpers under a shortened name (kt): a(source) asks for the whole source to be buffered.
package kt

object a_2 {
    /** Everything a stand-in source has is already in its buffer, so this only hands the buffer back. */
    @JvmStatic fun a(source: aw.j_2): aw.a_2 = source.buffer
}
