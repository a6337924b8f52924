// Stand-in for Jetpack Compose runtime's persistent map factory (lowered name g3.i): a() gives the shared empty map.
package g3

object i {
    private val empty = h_2()
    @JvmStatic fun a(): h_2 = empty
}
