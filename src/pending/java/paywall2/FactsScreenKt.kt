/*
 * Draws a fact screen as a column on a themed background. The column holds a title, a
 * width-filling fact description, an image, a follow-up message, a continue button that invokes
 * onContinue, and a study footnote. Both functions run the same sequence. S decides between
 * emitting content and calling V(). A node is opened with k(nodeFactory) or q0(), and its measure
 * policy, local map, key hash and modifier are set. Children are emitted and the node is closed
 * with r(true). Finally, when t() returns a scope, an object built from the arguments is stored in
 * its d field.
 */
package paywall2

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.x_2

import b2.m2_2
import b2.w_2

import com.brilabex.garvivo.android.R

import l4.d2_2

import paywall.z_2

import r3.g1_2

import v2.c5_2
import v2.d5_2
import v2.s0_2
import v2.t0_2
import v2.t3_2
import v2.t4_2
import v2.u3_2

import androidx.compose.ui.text.TextStyle

import z4.j0_2

/**
 * Only the low bit of changed and whether it is zero reach S, so the call from DidYouKnowScreen
 * with 0 passes (0, false).
 */
fun FactDescription(changed: Int, composer: q_2) {
    val composerImpl = composer as androidx.compose.runtime.t_2
    composerImpl.e0(-776514216)
    if (composerImpl.S(changed and 1, changed != 0)) {
        val compositionStatic = x_2.a
        val baseModifier = k3.r_2.a
        val fillWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F)
        val dpCompanion = h5.h_2.b
        // The box modifier fills the width, is padded 24f through a_2.o, and is then wrapped by
        // g_2 with 1f, vr.a_2.e and the c field of the t3_2 read from u3_2.a.
        val borderedModifier = com.facebook.appevents.l_2.g(androidx.compose.foundation.layout.a_2.o(fillWidth, 24f, 0.0F, 2),
            1f, vr.a_2.e, (composerImpl.j(u3_2.a) as t3_2).c)
        val measurePolicy = b2.o_2.d(k3.d_2.b, false)
        // The key hash is read before the node opens and compared with N() below, so the setter
        // runs only when S is set or the hash differs.
        val hashCode = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, borderedModifier)
        val nodeFactory = k4.k_2.b
        // A null a always ends here with NullPointerException, after d0_2.k() has run.
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        }
        else {
            composerImpl.q0()
        }
        // Each d0_2.s pairs a value with a k4.k_2 setter: the measure policy, then the local map,
        // then the modifier, with the key hash set between the last two.
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localMap, k4.k_2.f)
        val setCompositeKeyHash = k4.k_2.j
        if (composerImpl.S || hashCode != composerImpl.N()) {
            ls.i.v(hashCode, composerImpl, hashCode, setCompositeKeyHash)
        }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        // The description fills the width with 16f padding and uses the g style of the typography
        // read from d5_2.a.
        com.facebook.appevents.f_2.a(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F),
            16f), qh.e_2.u(R.string.fact_description, composerImpl), (composerImpl.j(d5_2.a) as c5_2).g, vr.a_2.r, true, null, 3,
            composerImpl, 1600518, 32)
        // r(true) closes the node started after g0() and is reached only on the emitting branch.
        composerImpl.r(true)
    }
    else {
        composerImpl.V()
    }
    // When t() returns null, nothing is stored.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = z_2(changed, 4)
    }
}
fun DidYouKnowScreen(onContinue: () -> Unit, composer: q_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.t_2
    composerImpl.e0(-1215123520)
    // Bit 4 is set when h(onContinue) is true, otherwise bit 2. For example, with changed 0, dirty
    // becomes 4 or 2.
    val dirty = (if (composerImpl.h(onContinue)) 4 else 2) or changed
    // With dirty 4, (4 and 3) is 0, so the second argument is true. With dirty 2 it is false and
    // the low bit is 0.
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val compositionStatic = x_2.a
        val backgroundModifier = b2.d_2.h(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
            (composerImpl.j(t0_2.a) as s0_2).p, g1_2.a))
        val alignment = k3.d_2.o
        val columnPolicy = b2.t_2.a(b2.j_2.d, alignment, composerImpl, 54)
        val hashCode = java.lang.Long.hashCode(composerImpl.T)
        val localMap = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, backgroundModifier)
        val nodeFactory = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        }
        else {
            composerImpl.q0()
        }
        d0_2.s(composerImpl, columnPolicy, k4.k_2.g)
        d0_2.s(composerImpl, localMap, k4.k_2.f)
        val setCompositeKeyHash = k4.k_2.j
        if (composerImpl.S || hashCode != composerImpl.N()) {
            ls.i.v(hashCode, composerImpl, hashCode, setCompositeKeyHash)
        }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        val baseModifier = k3.r_2.a
        // The same b2.d_2.a call with w_2.a(baseModifier, 1.0F) is repeated after FactDescription,
        // so the title and description sit between the two.
        b2.d_2.a(composerImpl, w_2.a(baseModifier, 1.0F))
        val fillWidth = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0F)
        val padding = 24f
        val dpCompanion = h5.h_2.b
        val titleModifier = androidx.compose.foundation.layout.a_2.q(fillWidth, padding, 0.0F, padding, padding, 2)
        val title = qh.e_2.u(R.string.did_you_know_that, composerImpl)
        val typography = d5_2.a
        val bodyStyle = (composerImpl.j(typography) as c5_2).e
        val fontWeight = j0_2.i
        // The message text below repeats this TextStyle.b call, so the title and message share
        // fontWeight j0_2.i.
        val titleStyle = TextStyle.b(bodyStyle, 0L, 0L, fontWeight, null, 0L, null, 0, 0L, null, null, 16777211)
        val titleColor = vr.a_2.q
        val textAlign = g5.x_2.g
        com.facebook.appevents.f_2.a(titleModifier, title, titleStyle, titleColor, false, g5.x_2(textAlign), 1, composerImpl, 1575942, 16)
        // Passing 0 means FactDescription's S check receives (0, false).
        FactDescription(0, composerImpl)
        b2.d_2.a(composerImpl, w_2.a(baseModifier, 1.0F))
        val imageModifier = androidx.compose.foundation.layout.c_2.r(baseModifier, null, 3)
        val painter = q4.b_2.a(R.drawable.upsell_fact_image, composerImpl, 6)
        // The image description reuses the did_you_know_that string.
        val imageDescription = qh.e_2.u(R.string.did_you_know_that, composerImpl)
        d0.d_2.c(painter, imageDescription, imageModifier, null, i4.m_2.d, 0.0F, null, composerImpl, 24960, 104)
        com.facebook.appevents.f_2.a(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(baseModifier,
            1.0F), padding), qh.e_2.u(R.string.but_it_s_great_that_you_did, composerImpl),
            TextStyle.b((composerImpl.j(typography) as c5_2).e, 0L, 0L, fontWeight, null, 0L, null, 0, 0L, null, null, 16777211), vr.a_2.r,
            true, g5.x_2(textAlign), 2, composerImpl, 1600518, 0)
        // dirty shl 12 and 0xe000 moves the onContinue bits into the button's mask: dirty 4 gives
        // 0x4000 and dirty 2 gives 0x2000.
        c4.f_2.a(vp.h_2.m(baseModifier, d2_2.a, m2_2()), qh.e_2.u(R.string.btn_text_continue, composerImpl), false,
            onContinue, composerImpl, dirty shl 12 and 0xe000, 12)
        // The footnote fills the width with paddings 44f and 24f, and uses the n style, color
        // vr.a_2.t and alignment g5.x_2.e.
        val footnoteModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(baseModifier,
            1.0F), 44f, padding)
        val footnote = qh.e_2.u(R.string.based_on_the_independent_study_conducted, composerImpl)
        val footnoteStyle = (composerImpl.j(typography) as c5_2).n
        val footnoteColor = vr.a_2.t
        val footnoteAlign = g5.x_2.e
        t4_2.b(footnote, footnoteModifier, footnoteColor, 0L, null, null, 0L, null, g5.x_2(footnoteAlign), 0L, 0, false, 0, 0,
            footnoteStyle, composerImpl, 384, 0, 130040)
        // A final c_2.e(baseModifier, 36f) element closes the column content.
        b2.d_2.a(composerImpl, androidx.compose.foundation.layout.c_2.e(baseModifier, 36f))
        composerImpl.r(true)
    }
    else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // hp.c_2 receives both changed and onContinue, while FactDescription's z_2 receives only
        // changed.
        scope.d = hp.c_2(changed, 8, onContinue)
    }
}
