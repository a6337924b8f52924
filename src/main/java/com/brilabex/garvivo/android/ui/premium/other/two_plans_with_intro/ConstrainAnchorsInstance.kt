/*
 * Links four members of the received i to members of its own c: e and g through t, d and f through
 * y, all without any offset.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import k5.i

object ConstrainAnchorsInstance : (i) -> Unit {
    override fun invoke(anchors: i) {
        val left = anchors.e
        val parent = anchors.c
        left.t(parent.c)

        val right = anchors.g
        val parentRight = anchors.c
        right.t(parentRight.e)

        val topEnd = anchors.d
        val parentTop = anchors.c
        topEnd.y(parentTop.b)

        val bottomEnd = anchors.f
        val parentBottom = anchors.c
        bottomEnd.y(parentBottom.d)
    }
}
