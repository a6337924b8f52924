/*
 * Offsets the reference's e 48f from ref.c's c, keeps 16f side margins, and then passes u_2(t_2.b)
 * to ref.c.
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i
import k5.t_2
import k5.u_2

object BottomCenterConstraints : (i) -> Unit {
	override fun invoke(ref: i) {
		val parent = ref.c
		f_2.D(ref.e, parent.c, 48f, 4)
		val margin = 16f
		a_2.y(ref.d, parent.b, margin, 4)
		a_2.y(ref.f, parent.d, margin, 4)
		ref.c(u_2(t_2.b))
	}
}
