// Stand-in for Jetpack Compose foundation's BorderStroke under a shortened name (v1.p_2): a the width (dp), b the brush;
// the third argument is the lowered constructor's unused marker.
package v1

class p_2(@JvmField val a: Float, @JvmField val b: androidx.compose.ui.graphics.Brush, marker: Any?)
