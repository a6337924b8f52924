/*
 * Here g and e follow the held j_2's e through t, while d and f follow its b and d through y.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import k5.i
import k5.j_2

class ConstrainHorizontalChain(private val anchor: j_2) : (i) -> Unit {
    override fun invoke(anchors: i) {
        anchors.g.t(anchor.e)
        anchors.e.t(anchor.e)
        anchors.d.y(anchor.b)
        anchors.f.y(anchor.d)
    }
}
