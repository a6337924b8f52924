// Stand-in for AndroidX Core's Insets (renamed).
package graphicsinsets

class EdgeInsets(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
