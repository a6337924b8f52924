/*
 * Builds the content transform for an animated switch. The input is cast to the animation scope,
 * and enter and exit slides are built and combined. A size transform from b_2.c(2) is then stored
 * on the result. The branches differ only in the offset functions: forward uses j8.g_2 instances,
 * the other branch uses ClientPluginBlock negation and division by three.
 */
package paywall2

import androidx.compose.animation.AnimatedContentTransitionScopeImpl

import s1.d1_2
import s1.g1_2
import s1.h0_2
import s1.p0_2
import s1.q0_2

/**
 * Builds the content transform for an animated content switch; enter and exit slides share
 * a 320 duration spec and [forward] selects which offset functions they use.
 */
class ContentTransitionFactory(val forward: Boolean) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // A scope of any other type throws ClassCastException here, before anything is built.
        val scope = input as androidx.compose.animation.d_2
        return if (forward) {
            val enterSpec = t1.k_2.d(320, 6, null)
            val enterOffset = j8.g_2(1)
            val slideIn = h0_2(4, enterOffset)
            // The enter and exit halves are built the same way, apart from the offset function and
            // the first h0_2 argument (4 for enter, 6 for exit).
            val enter = p0_2(g1_2(null, d1_2(slideIn, enterSpec), null, null, false, null, 61, null))
            val exitSpec = t1.k_2.d(320, 6, null)
            val exitOffset = j8.g_2(29)
            val slideOut = h0_2(6, exitOffset)
            val transform = androidx.compose.animation.b_2.d(enter,
                q0_2(g1_2(null, d1_2(slideOut, exitSpec), null, null, false, null, 61, null)))
            val sizeTransform = androidx.compose.animation.b_2.c(2)
            // This cast only checks the type, and its result is unused.
            scope as AnimatedContentTransitionScopeImpl
            // The size transform is written into the field after b_2.d returns, so the returned
            // object carries it.
            transform.d = sizeTransform
            transform
        } else {
            val enterSpec = t1.k_2.d(320, 6, null)
            // ClientPluginBlock(0) negates its Int input, so 300 becomes -300.
            val enterOffset = ClientPluginBlock(0)
            val slideIn = h0_2(4, enterOffset)
            val enter = p0_2(g1_2(null, d1_2(slideIn, enterSpec), null, null, false, null, 61, null))
            val exitSpec = t1.k_2.d(320, 6, null)
            // ClientPluginBlock(1) divides by three, so 300 becomes 100.
            val exitOffset = ClientPluginBlock(1)
            val slideOut = h0_2(6, exitOffset)
            val transform = androidx.compose.animation.b_2.d(enter,
                q0_2(g1_2(null, d1_2(slideOut, exitSpec), null, null, false, null, 61, null)))
            val sizeTransform = androidx.compose.animation.b_2.c(2)
            scope as AnimatedContentTransitionScopeImpl
            transform.d = sizeTransform
            transform
        }
    }
}
