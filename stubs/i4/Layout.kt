// Stand-in for Compose UI layout under a shortened package (i4): the measure policy type (q0_2) and ContentScale's constants (m_2).
package i4

import androidx.compose.ui.layout.ContentScale

/** MeasurePolicy: the plain-view stand-in stacks children and measures nothing, so a policy only carries its settings. */
interface q0_2

/** ContentScale's constants in the lowered order. */
object m_2 {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Crop
    @JvmField val c: ContentScale = ContentScale.FillBounds
    @JvmField val d: ContentScale = ContentScale.FillHeight
    @JvmField val e: ContentScale = ContentScale.Fit
}
