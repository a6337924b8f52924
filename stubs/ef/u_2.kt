// Stand-in for the Kotlin compiler's outlined string concatenation under a shortened name (ef.u_2): f(suffix, prefix, value) is prefix + value + suffix.
package ef

object u_2 {
    @JvmStatic fun f(suffix: Char, prefix: String, value: Any?): String = prefix + value + suffix

    /** A builder that starts with the text. */
    @JvmStatic fun n(text: String?): StringBuilder = StringBuilder().append(text)
}
