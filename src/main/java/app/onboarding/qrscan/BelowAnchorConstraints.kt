/*
 * Offsets the reference's e 24f from the anchor's e and keeps 16f margins from ref.c's b and d.
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i
import k5.j_2

class BelowAnchorConstraints(
	val anchor: j_2,
) : (i) -> Unit {
	override fun invoke(ref: i) {
		f_2.D(ref.e, anchor.e, 24f, 4)
		val parent = ref.c
		val margin = 16f
		a_2.y(ref.d, parent.b, margin, 4)
		a_2.y(ref.f, parent.d, margin, 4)
	}
}
