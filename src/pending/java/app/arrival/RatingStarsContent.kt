/*
 * Implements a Function2 whose id picks one of two composable bodies. Branch 0 builds a row
 * holding a laurel image, a weighted column and a mirrored laurel image. The column holds a
 * remembered star value, an effect started only once progress passes 0.99, five animated stars,
 * and a title and subtitle taken from the two Int fields. The same remembered value is read by
 * every star and is also handed to the effect together with onFinished. Every other id forwards a
 * renderer and a modifier, using the Int fields as flag arguments.
 */
package app.arrival

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g4_2
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import androidx.compose.runtime.z0_2
import app.callbacks2.z1_2
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ModifierUtils
import o3.f1_2
import androidx.compose.ui.text.TextStyle
import t2.h3_2
import t2.i3_2
import t2.z2_2
import androidx.compose.ui.Modifier

// Composable content: rating stars between laurel branches with a title and subtitle.
class RatingStarsContent(
    val first: Any?,
    val second: Any?,
    val firstInt: Int,
    val secondInt: Int,
    val id: Int
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val progress = first as g4_2
                val onFinished = second as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed decide notSkipped: changed 2 gives false, while 0 or
                // 3 gives true. Bit 0 is passed to S separately.
                val notSkipped = (changed and 3) != 2
                val impl = composer as androidx.compose.runtime.u_2
                val execute = impl.S(changed and 1, notSkipped)
                val applier = impl.a
                // When S returns false, the whole body is bypassed and only V() runs.
                if (execute) {
                    val progressValue = (progress.value as Number).toFloat()
                    val modifierCompanion = Modifier
                    // Progress feeds the same r0_2.n call that each star later applies with its
                    // own animated value.
                    val sized = androidx.compose.foundation.layout.c_2.d(r0_2.n(modifierCompanion, progressValue), 1.0f)
                    val padded = androidx.compose.foundation.layout.b_2.k(sized, 20f, 0.0f, 2)
                    val verticalAlignment = h3.d_2.l
                    val arrangementStart = a2.k_2.a
                    val rowPolicy = z1_2.a(arrangementStart, verticalAlignment, impl, 48)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val materialized = com.facebook.appevents.g_2.A(impl, padded)
                    val nodeFactory = h4.k_2.b
                    // A null impl.a ends composition here: g0_2.k() runs and a
                    // NullPointerException is thrown before any node is emitted.
                    if (applier == null) {
                        androidx.compose.runtime.g0_2.k()
                        throw NullPointerException()
                    }
                    // This sequence repeats for all three containers: f0(), then k(nodeFactory)
                    // when impl.S is true or p0() otherwise, then the measure policy, local map,
                    // key hash and modifier through the h4.k_2 setters. A new container should
                    // follow the same order.
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    val setMeasurePolicy = h4.k_2.g
                    androidx.compose.runtime.g0_2.s(impl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = h4.k_2.f
                    androidx.compose.runtime.g0_2.s(impl, localMap, setLocalMap)
                    val setKeyHash = h4.k_2.j
                    // The key-hash setter runs only when impl.S is true or the value read back by
                    // N() differs from keyHash.
                    if (impl.S || impl.N() != keyHash) {
                        me.d_2.r(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = h4.k_2.d
                    androidx.compose.runtime.g0_2.s(impl, materialized, setModifier)
                    th.f0_2.a(
                        n4.b_2.a(R.drawable.laurel_branch, impl, 6), null, null,
                        null, null, 0.0f, null, impl, 48, 124
                    )
                    // Guards the weight literal used on the next line. It must stay above zero, or
                    // b2.a_2.a is called with the message.
                    if (!(1.0f > 0.0)) {
                        b2.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weighted = androidx.compose.foundation.layout.b_2.k(LayoutWeightElement(1.0f, true), 12f, 0.0f, 2)
                    val horizontalAlignment = h3.d_2.o
                    val columnPolicy = a2.t_2.a(a2.k_2.e, horizontalAlignment, impl, 54)
                    val keyHash1 = impl.T.hashCode()
                    val localMap1 = impl.l()
                    val materialized1 = com.facebook.appevents.g_2.A(impl, weighted)
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    androidx.compose.runtime.g0_2.s(impl, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.g0_2.s(impl, localMap1, setLocalMap)
                    if (impl.S || impl.N() != keyHash1) {
                        me.d_2.r(keyHash1, impl, keyHash1, setKeyHash)
                    }
                    androidx.compose.runtime.g0_2.s(impl, materialized1, setModifier)
                    // A new value is created from -1 and stored with m0 only when the slot equals
                    // the marker p_2.a. Otherwise the value already in the slot is reused.
                    var remembered = impl.N()
                    val empty = androidx.compose.runtime.p_2.a
                    if (remembered === empty) {
                        remembered = androidx.compose.runtime.g0_2.m(-1)
                        impl.m0(remembered)
                    }
                    val selectedStar = remembered as y1_2
                    // Both paths call c0 with their own constant and then r(false), so the same
                    // call pairing holds whichever path runs.
                    if ((progress.value as Number).toFloat() > 0.99f) {
                        impl.c0(477337593)
                        val callbackChanged = impl.f(onFinished)
                        var effect = impl.N()
                        // The effect is rebuilt when f(onFinished) reports a change or the slot is
                        // empty, so a new callback replaces the stored effect. It is then passed
                        // to z0_2.c with Unit.
                        if (callbackChanged || effect === empty) {
                            effect = c0_2(onFinished, selectedStar, null)
                            impl.m0(effect)
                        }
                        z0_2.c(impl, Unit, effect as Function2<Any?, Any?, Any?>)
                        impl.r(false)
                    } else {
                        impl.c0(477541325)
                        impl.r(false)
                    }
                    val starsRowPolicy = z1_2.a(arrangementStart, h3.d_2.k, impl, 0)
                    val keyHash2 = impl.T.hashCode()
                    val localMap2 = impl.l()
                    val materialized2 = com.facebook.appevents.g_2.A(impl, modifierCompanion)
                    impl.f0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.p0()
                    }
                    androidx.compose.runtime.g0_2.s(impl, starsRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.g0_2.s(impl, localMap2, setLocalMap)
                    if (impl.S || impl.N() != keyHash2) {
                        me.d_2.r(keyHash2, impl, keyHash2, setKeyHash)
                    }
                    androidx.compose.runtime.g0_2.s(impl, materialized2, setModifier)
                    impl.c0(-75461867)
                    // Draws exactly five stars. Each targets 1.0 when its index is at most h() of
                    // the remembered value, and 0.0 otherwise. With h() at 2, stars 0 to 2 target
                    // 1.0 and stars 3 and 4 target 0.0. At -1, every star targets 0.0.
                    for (index in 0 until 5) {
                        val starScale = t1.e_2.a(
                            if (index <= (selectedStar as u3_2).h()) 1.0f else 0.0f,
                            t1.k_2.c(200, 6, null),
                            impl
                        )
                        val starModifier = r0_2.n(
                            androidx.compose.foundation.layout.b_2.k(
                                androidx.compose.foundation.layout.c_2.k(modifierCompanion, 32f), 4f, 0.0f, 2
                            ),
                            (starScale.value as Number).toFloat()
                        )
                        th.f0_2.a(
                            n4.b_2.a(R.drawable.ic_star_big, impl, 6), null, starModifier,
                            null, null, 0.0f, null, impl, 48, 120
                        )
                    }
                    // This r(false) pairs with c0(-75461867) before the loop. The r(true) calls
                    // here, after the subtitle and after the mirrored laurel match, in reverse
                    // order, the stars row, the column and the outer row started above. Moving a
                    // child across one of them moves it into another container.
                    impl.r(false)
                    impl.r(true)
                    val titleModifier = androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0f, 8f, 0.0f, 4f, 5)
                    val title = th.f0_2.r(firstInt, impl)
                    val titleColor = (impl.j(t2.n_2.a) as t2.m_2).q
                    val typography = i3_2.a
                    val titleStyle = (impl.j(typography) as h3_2).i
                    val centerAlign = d5.x_2.e
                    z2_2.b(
                        title, titleModifier, titleColor, 0L, 0L, null, d5.x_2(centerAlign), 0L, 0, false, 0, 0,
                        titleStyle, impl, 48, 0, 130040
                    )
                    val subtitle = th.f0_2.r(secondInt, impl)
                    // The subtitle uses a fixed colour literal instead of reading impl.j. Its
                    // style is built by TextStyle.b from the typography's n style, with 12 passed
                    // through wb.k_2.F.
                    val subtitleColor = f1_2.d(4285887861L)
                    val subtitleStyle = TextStyle.b(
                        (impl.j(typography) as h3_2).n, 0L, wb.k_2.F(12), null, null, 0L, null, 0, 0L, null,
                        null, 16777213
                    )
                    z2_2.b(
                        subtitle, null, subtitleColor, 0L, 0L, null, d5.x_2(centerAlign), 0L, 0, false, 0, 0,
                        subtitleStyle, impl, 384, 0, 130042
                    )
                    impl.r(true)
                    // Mirrored horizontally for the right-hand branch.
                    val mirrored = ModifierUtils.scale(modifierCompanion, -1.0f, 1.0f)
                    th.f0_2.a(
                        n4.b_2.a(R.drawable.laurel_branch, impl, 6), null, mirrored,
                        null, null, 0.0f, null, impl, 48, 120
                    )
                    impl.r(true)
                } else {
                    impl.V()
                }
                return Unit
            }
            else -> {
                val renderer = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j_2.b_2
                val modifier = second as h3.u_2
                // firstInt is OR-ed with 1, so bit 0 is always set whatever firstInt holds.
                // secondInt is passed unchanged.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2.b(
                    renderer, modifier, p1 as Composer, 1 or firstInt, secondInt
                )
                return Unit
            }
        }
    }
}
