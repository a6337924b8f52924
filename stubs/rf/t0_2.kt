// Stand-in for a renamed media pipeline pair (rf): a frame (a) with the output (b) that must be released.
package rf

class t0_2(@JvmField val a: Any?, @JvmField val b: re.j_2)
