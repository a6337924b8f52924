// Stand-in for Compose UI's AnnotatedString (renamed): plain text as a CharSequence.
package text

class MapPolygonData(@JvmField val text: String) : CharSequence by text {
    override fun toString() = text
}
