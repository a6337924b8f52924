// Stand-in for Jetpack Compose UI's inspector value sink under another build's shortened name (i4.d3_2): c(value, name) records a named property.
package i4

class d3_2 {
    @JvmField val properties = LinkedHashMap<String, Any?>()

    fun c(value: Any?, name: String) {
        properties[name] = value
    }
}
