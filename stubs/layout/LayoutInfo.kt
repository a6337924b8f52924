// Stand-in for AndroidX WindowManager's WindowLayoutInfo (renamed): the display features of a window.
package layout

class LayoutInfo(@JvmField val displayFeatures: List<Any>)
