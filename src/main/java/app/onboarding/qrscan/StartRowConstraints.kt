/*
 * Pairs e and g with the anchor's c and e, d with ref.c's b and f with the anchor's b, then gives
 * b and c u_2(t_2.b).
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i
import k5.j_2
import k5.t_2
import k5.u_2

class StartRowConstraints(
	val anchor: j_2,
) : (i) -> Unit {
	override fun invoke(reference: i) {
		f_2.D(reference.e, anchor.c, 0.0f, 6)
		f_2.D(reference.g, anchor.e, 0.0f, 6)
		a_2.y(reference.d, reference.c.b, 0.0f, 6)
		a_2.y(reference.f, anchor.b, 0.0f, 6)
		val dimension = t_2.b
		reference.b(u_2(dimension))
		reference.c(u_2(dimension))
	}
}
