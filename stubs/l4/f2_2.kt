// Stand-in for Compose UI's InspectorInfo under a shortened package (l4): name a, properties c (c.c sets value under name).
package l4

class f2_2 {
    @JvmField
    var a: String? = null

    @JvmField
    val c = Properties()

    class Properties {
        @JvmField
        val values = LinkedHashMap<String, Any?>()

        fun c(value: Any?, name: String) {
            values[name] = value
        }
    }
}
