/*
 * Composes a prompt offering to watch an ad or skip, shown while visible is true. Inside a
 * full-size box it drives two animated layers from visible. One layer holds fadingContent with
 * 800-unit fade specs. The other is aligned in the box, slides in and out with 800-unit specs and
 * holds the watchAd and skip actions. Afterwards it attaches PromptRestartLambda with the same
 * arguments to the current scope so the prompt can be composed again.
 */
package app.paywall3

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.t_2
import app.content.PromptContentLambda
import app.motion.OffsetLambda
import app.restart.PromptRestartLambda
import k4.k_2
import s1.d1_2
import s1.g1_2
import s1.h0_2
import s1.p0_2

fun watchAdPrompt(
    visible: Boolean,
    watchAd: Function0<*>,
    skip: Function0<*>,
    composer: q_2,
    changed: Int
) {
    val composerImpl = composer as t_2
    composerImpl.e0(-1342839522)
    // dirty collects change bits per parameter unless the caller already set them: visible uses
    // mask 0x6 (4 if g(visible) is true, else 2), watchAd uses 0x30 (32 or 16) and skip uses 0x180
    // (256 or 128).
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(visible)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(watchAd)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(skip)) 256 else 128)
    }
    // (dirty and 0x93) != 146 is true once any parameter is marked 4, 32 or 256, or bit 0 is set;
    // e.g. dirty = 2 | 16 | 128 = 146 gives false.
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        // Full-size box hosting both animated layers.
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val measurePolicy = b2.o_2.d(k3.d_2.b, false)
        val compoundKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, fillMaxSize)
        val constructor = k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
        }
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.q0()
        }
        d0_2.s(composerImpl, measurePolicy, k_2.g)
        d0_2.s(composerImpl, localMap, k_2.f)
        val setCompositeKeyHash = k_2.j
        if (composerImpl.S || composerImpl.N() != compoundKeyHash) {
            ls.i.v(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        d0_2.s(composerImpl, materializedModifier, k_2.d)

        // Fading layer.
        val fadeIn = androidx.compose.animation.j_2.d(t1.k_2.d(800, 6, null), 2)
        val fadeOut = androidx.compose.animation.j_2.e(t1.k_2.d(800, 6, null), 2)
        val fadingContent = WatchAdPromptSingletons.fadingContent
        // The 0xe mask keeps only visible's change bits, which are passed on with each animated
        // call's own flags.
        val visibleBits = dirty and 0xe
        androidx.compose.animation.h_2.b(
            visible, null, fadeIn, fadeOut, null, fadingContent, composerImpl, visibleBits or 0x30d80, 18
        )

        // Sliding layer with the actions.
        val alignment = k3.d_2.i
        val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(k3.r_2.a, alignment)
        val slideInSpec = t1.k_2.d(800, 6, null)
        var slideInOffset = composerImpl.N()
        val empty = p_2.a
        // Each offset lambda captures only the constant 1, so it is stored on first composition
        // and reused afterwards.
        if (slideInOffset == empty) {
            slideInOffset = OffsetLambda(1)
            composerImpl.n0(slideInOffset)
        }
        val slideIn = p0_2(
            g1_2(null, d1_2(h0_2(5, slideInOffset as Function1<*, *>), slideInSpec), null, null, false, null, 61, null)
        )
        val slideOutSpec = t1.k_2.d(800, 6, null)
        var slideOutOffset = composerImpl.N()
        if (slideOutOffset == empty) {
            slideOutOffset = OffsetLambda(1)
            composerImpl.n0(slideOutOffset)
        }
        androidx.compose.animation.h_2.b(
            visible,
            alignedModifier,
            slideIn,
            s1.q0_2(
                g1_2(null, d1_2(h0_2(7, slideOutOffset as Function1<*, *>), slideOutSpec), null, null, false, null, 61, null)
            ),
            null,
            g3.e_2.e(1711513705, composerImpl, PromptContentLambda(4, watchAd, skip)),
            composerImpl,
            visibleBits or 0x30000,
            16
        )
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    // t() may return null; the restart lambda is attached only when a scope exists, and it is
    // given the original changed value rather than dirty.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = PromptRestartLambda(visible, watchAd, skip, changed, 1)
    }
}
