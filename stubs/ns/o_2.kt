// Stand-in for Ktor's header constants under a shortened name (ns.o_2): a is the date headers, whose values hold commas and so are sent once per value.
package ns

object o_2 {
    @JvmField val a: Set<String> = setOf("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since")
}
