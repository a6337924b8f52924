/*
 * Makes the same zero-offset pairs as ParentEdgesConstraints; QrScanContent applies it to the scan
 * frame icon.
 */
package app.onboarding.qrscan

import dd.f_2
import h9.a_2
import k5.i

object ParentFrameConstraints : (i) -> Unit {
	override fun invoke(reference: i) {
		val parent = reference.c
		f_2.D(reference.e, parent.c, 0.0f, 6)
		f_2.D(reference.g, parent.e, 0.0f, 6)
		a_2.y(reference.d, parent.b, 0.0f, 6)
		a_2.y(reference.f, parent.d, 0.0f, 6)
	}
}
