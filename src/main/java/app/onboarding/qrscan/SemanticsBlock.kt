/*
 * Passes each semantics receiver, together with the stored semanticsSpec, to x_2.a.
 */
package app.onboarding.qrscan

import k5.v_2
import k5.x_2
import p4.n_2

class SemanticsBlock(val semanticsSpec: v_2) : (n_2) -> Unit {
	override fun invoke(semantics: n_2) {
		x_2.a(semantics, semanticsSpec)
	}
}
