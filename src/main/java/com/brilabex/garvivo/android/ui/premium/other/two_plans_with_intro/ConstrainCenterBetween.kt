/*
 * When invoked, calls the received i's a with three members of its c plus the held j_2's e.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import k5.i
import k5.j_2

class ConstrainCenterBetween(private val anchor: j_2) : (i) -> Unit {
    override fun invoke(anchors: i) {
        val left = anchors.c.b
        val end = anchors.c.d
        val center = anchors.c.e

        with(anchors) { a(left, anchor.e, end, center) }
    }
}
