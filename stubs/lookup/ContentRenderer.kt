// Stand-in for Compose UI's SemanticsConfiguration lookup (renamed): the value stored under a key, or null.
package lookup

object ContentRenderer {
    @JvmStatic
    fun getOrNull(config: Map<Any, Any?>, key: Any): Any? = config[key]
}
