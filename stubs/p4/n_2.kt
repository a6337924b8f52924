// Stand-in for Compose UI semantics (minified p4.n_2, SemanticsPropertyReceiver): values by key.
package p4

class n_2 : androidx.compose.ui.semantics.SemanticsPropertyReceiver {
    val values = LinkedHashMap<Any, Any?>()

    fun e(key: Any, value: Any?) {
        values[key] = value
    }
}
