/*
 * Composes a card row with a themed background, sized by spacing and a shape built from two 12
 * values and padded 12 by 8. The row holds an icon, a weighted column with the value and textStyle
 * texts, and then the title in the theme's muted color. Each row or column is emitted with the
 * same sequence: compute policy, key hash, locals and modifier; open the node with f0; apply the
 * setters; and later close it with r(true). Statements run in emission order, so moving a text
 * call moves it to another node.
 */
package app.arrival

import app.callbacks2.b2_2
import app.callbacks2.z1_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.h4_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import app.theme.ThemeColors
import app.theme.ThemeLocals
import o3.f1_2
import androidx.compose.ui.text.TextStyle
import t2.z2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class AnimatedCardContent(
    @JvmField val spacing: Float,
    @JvmField val title: String,
    @JvmField val value: String,
    @JvmField val textStyle: s4.c_2,
) : ru.l_2<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as q_2
        val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.c
        val large = 12f
        val cardShape: e2.e_2 = e2.f_2.d(large, 0.0f, 0.0f, large, 6)
        val cardModifier: h3.u_2 = androidx.compose.foundation.a_2.b(
            cj.a_2.G(fillWidth, spacing, cardShape, 28),
            cj.a_2.s(composer).p,
            f1_2.a
        )
        val small = 8f
        val paddedModifier: h3.u_2 = androidx.compose.foundation.layout.b_2.j(cardModifier, large, small)
        val rowArrangement: a2.d_2 = a2.k_2.a
        val rowPolicy: b2_2 = z1_2.a(rowArrangement, h3.d_2.k, composer, 0)
        // The hash is read before f0, and the key-hash setter below compares against it.
        val rowKeyHash = g0_2.i(composer).hashCode()
        val composerImpl = composer as u_2
        val rowLocals: n2_2 = composerImpl.l()
        val rowModifier: h3.u_2 = com.facebook.appevents.g_2.A(composer, paddedModifier)
        val nodeFactory: h4.j_2 = h4.k_2.b
        if (composerImpl.a == null) {
            g0_2.k()
        }
        // Emit the row node and apply its policy, locals, key hash and modifier
        composerImpl.f0()
        // S selects between k with nodeFactory and p0. The policy, locals and modifier setters
        // after this run on both paths.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setPolicy: h4.i = h4.k_2.g
        g0_2.s(composer, rowPolicy, setPolicy)
        val setLocals: h4.i = h4.k_2.f
        g0_2.s(composer, rowLocals, setLocals)
        val setKeyHash: h4.i = h4.k_2.j
        // The key-hash setter runs only when S is set or N() returns something other than
        // rowKeyHash, so an unchanged hash is not written again.
        if (composerImpl.S || composerImpl.N() != rowKeyHash) {
            me.d_2.r(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier: h4.i = h4.k_2.d
        g0_2.s(composer, rowModifier, setModifier)
        val icon: t3.c_2 = n4.b_2.a(2131231390, composer, 6)
        val emptyModifier: Modifier.Companion = Modifier
        th.f0_2.a(icon, null, emptyModifier, null, null, 0.0f, null, composer, 432, 120)
        if (!(1.0f > 0.0)) {
            b2.a_2.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement(1.0f, true) gives the column weight 1 with fill. That makes it the
        // one weighted child competing for the row's leftover width. The 8 value goes into the k
        // call with 0 and 2.
        val textColumnModifier: h3.u_2 = androidx.compose.foundation.layout.b_2.k(
            androidx.compose.foundation.layout.c_2.c(LayoutWeightElement(1.0f, true), 1.0f),
            small,
            0.0f,
            2
        )
        val columnPolicy: a2.v_2 = a2.t_2.a(a2.k_2.e, h3.d_2.n, composer, 6)
        val columnKeyHash = g0_2.i(composer).hashCode()
        val columnLocals: n2_2 = composerImpl.l()
        val columnModifier: h3.u_2 = com.facebook.appevents.g_2.A(composer, textColumnModifier)
        // Emit the text column node
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.p0()
        }
        g0_2.s(composer, columnPolicy, setPolicy)
        g0_2.s(composer, columnLocals, setLocals)
        if (composerImpl.S || composerImpl.N() != columnKeyHash) {
            me.d_2.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        g0_2.s(composer, columnModifier, setModifier)
        // Value and textStyle share color q from cj.a_2.s and restyle the n typography entry at
        // size 12. Only the value also gets weight W700.
        val valueColor = cj.a_2.s(composer).q
        val valueBaseStyle: TextStyle = cj.a_2.B(composer).n
        val valueWeight: FontWeight = FontWeight.W700
        val valueStyle = TextStyle.b(valueBaseStyle, 0L, wb.k_2.F(12), valueWeight, null, 0L, null, 0, 0L, null, null, 16777209)
        z2_2.b(value, null, valueColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 0, 131066)
        val detailColor = cj.a_2.s(composer).q
        val detailStyle = TextStyle.b(cj.a_2.B(composer).n, 0L, wb.k_2.F(12), null, null, 0L, null, 0, 0L, null, null, 16777213)
        z2_2.c(textStyle, null, detailColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, detailStyle, composer, 0, 0, 262138)
        // This closes the text column, so the title emitted next belongs to the row, after the
        // column.
        composerImpl.r(true)
        val titleBaseStyle: TextStyle = cj.a_2.B(composer).o
        val titleWeight: FontWeight = FontWeight.W600
        // The title uses the o typography entry at size 10 and W600, smaller than the value texts.
        val titleStyle = TextStyle.b(titleBaseStyle, 0L, wb.k_2.F(10), titleWeight, null, 0L, null, 0, 0L, null, null, 16777209)
        val colorsLocal: h4_2 = ThemeLocals.localThemeColors
        // The color is read from the composition local, so a provider higher in the tree decides
        // it without changes here.
        val titleColor = (composerImpl.j(colorsLocal) as ThemeColors).mutedText
        z2_2.b(title, emptyModifier, titleColor, 0L, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131064)
        // This closes the row. Each f0 above is matched by exactly one r(true).
        composerImpl.r(true)
        return Unit
    }
}
