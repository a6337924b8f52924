/*
 * Pins the reference's g 56f from ref.c's e, with d and f matched to ref.c's b and d.
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i

object EndAnchorConstraints : (i) -> Unit {
	override fun invoke(ref: i) {
		val parent = ref.c
		f_2.D(ref.g, parent.e, 56f, 4)
		a_2.y(ref.d, parent.b, 0.0f, 6)
		a_2.y(ref.f, parent.d, 0.0f, 6)
	}
}
