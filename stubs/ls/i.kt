// Stand-in for Jetpack Compose runtime's composite-key-hash setter call under another build's shortened name (ls.i): this stand-in keeps no nodes.
package ls

object i {
    @JvmStatic fun v(hash: Int, composer: Any?, key: Int, setter: Any?) {}
}
