// Stand-in for AndroidX Navigation (androidx.navigation:navigation-runtime): reads a graph from res/navigation XML.
package androidx.navigation

import android.content.Context
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

class NavInflater(private val context: Context) {

    fun inflate(graphResId: Int): NavGraph {
        val parser = context.resources.getXml(graphResId)
        try {
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.eventType == XmlPullParser.END_DOCUMENT) throw IllegalArgumentException("No start tag found")
            }
            return readNode(parser) as? NavGraph ?: throw IllegalArgumentException("Root element is not <navigation>")
        } finally {
            parser.close()
        }
    }

    private fun XmlResourceParser.attr(name: String): String? {
        for (i in 0 until attributeCount) if (getAttributeName(i) == name) return getAttributeValue(i)
        return null
    }

    private fun XmlResourceParser.resAttr(name: String): Int {
        for (i in 0 until attributeCount) if (getAttributeName(i) == name) return getAttributeResourceValue(i, 0)
        return 0
    }

    private fun readNode(parser: XmlResourceParser): NavDestination? {
        val tag = parser.name
        // Every tag other than the four named becomes a plain destination in this stub, whereas
        // AndroidX throws for a tag that has no registered navigator.
        val node: NavDestination = when (tag) {
            "navigation" -> NavGraph().also { it.setStartDestination(parser.resAttr("startDestination")) }
            "include" -> inflate(parser.resAttr("graph")).also { skip(parser); return it }
            "action" -> return null.also { readAction(parser) }
            "argument", "deepLink" -> return null.also { skip(parser) }
            else -> NavDestination(tag)
        }
        node.id = parser.resAttr("id")
        node.className = parser.attr("name")
        node.label = parser.resAttr("label").let { if (it != 0) context.getText(it) else parser.attr("label") }
        val depth = parser.depth
        while (true) {
            val type = parser.next()
            if (type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG && parser.depth <= depth) break
            if (type != XmlPullParser.START_TAG) continue
            if (parser.name == "action") {
                readAction(parser)?.let { (id, action) -> node.putAction(id, action) }
            } else if (parser.name == "argument" || parser.name == "deepLink") {
                skip(parser)
            } else {
                val child = readNode(parser)
                if (child != null && node is NavGraph) node.addDestination(child)
            }
        }
        return node
    }

    private fun readAction(parser: XmlResourceParser): Pair<Int, NavAction>? {
        val id = parser.resAttr("id")
        val options = NavOptions(
            popUpToId = parser.resAttr("popUpTo").takeIf { it != 0 } ?: -1,
            isPopUpToInclusive = parser.attr("popUpToInclusive") == "true",
            shouldLaunchSingleTop = parser.attr("launchSingleTop") == "true"
        )
        val action = NavAction(parser.resAttr("destination"), options)
        skip(parser)
        return if (id != 0) id to action else null
    }

    private fun skip(parser: XmlResourceParser) {
        val depth = parser.depth
        while (true) {
            val type = parser.next()
            if (type == XmlPullParser.END_DOCUMENT || type == XmlPullParser.END_TAG && parser.depth <= depth) return
        }
    }
}
