/*
 * Spans the reference from ref.c's c to the anchor's c and from ref.c's b to its d, then gives b
 * and c u_2(t_2.b); QrScanContent uses it for the top mask.
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i
import k5.j_2
import k5.t_2
import k5.u_2

class TopRowConstraints(
	val anchor: j_2,
) : (i) -> Unit {
	override fun invoke(reference: i) {
		val parent = reference.c
		f_2.D(reference.e, parent.c, 0.0f, 6)
		f_2.D(reference.g, anchor.c, 0.0f, 6)
		a_2.y(reference.d, parent.b, 0.0f, 6)
		a_2.y(reference.f, parent.d, 0.0f, 6)
		val dimension = t_2.b
		reference.b(u_2(dimension))
		reference.c(u_2(dimension))
	}
}
