/*
 * Implements one three-argument function that switches on kind. Kind 0 draws a notification card
 * from the captured time, title and message, using p2 as the composer. Any other kind converts a
 * nullable dp value to pixels with the Context in p1 and returns the result of w_2. The captured
 * values sit positionally in first, second and third, so their types depend on kind, and the casts
 * throw ClassCastException when a caller mixes them up.
 */
package app.arrival

import app.callbacks2.z1_2
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import o3.f1_2
import androidx.compose.ui.text.TextStyle
import t2.z2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Three-argument lambdas: kind 0 is the animated notification row content,
 * any other kind builds the ad view from its size and spacing arguments.
 */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : ru.l_2<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0 ignores p1 and p3 and returns Unit. Other kinds use all three parameters and return
     * whatever w_2 produces.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val time = first as String
                val title = second as String
                val message = third as s4.c_2
                val composer = p2 as androidx.compose.runtime.q_2

                val fill = androidx.compose.foundation.layout.c_2.c
                // cornerRadius is also passed to the row padding call, and spacing to both the row
                // padding and the column's modifier, so changing either value affects more than
                // one element.
                val cornerRadius = 12f
                val cardModifier = androidx.compose.foundation.a_2.b(
                    cj.a_2.G(fill, cornerRadius, cj.a_2.y(composer).c, 28),
                    cj.a_2.s(composer).p,
                    f1_2.a,
                )
                val spacing = 8f
                val rowModifier = androidx.compose.foundation.layout.b_2.j(cardModifier, cornerRadius, spacing)

                // Row: icon, title/message column, time
                val alignment = h3.d_2.l
                val rowPolicy = z1_2.a(a2.k_2.a, alignment, composer, 48)
                // The column is nested inside the row. Its r(true) follows the message, and the
                // row's r(true) follows the time, so the row's children are the icon, the column
                // and the time, in that order.
                val rowHash = androidx.compose.runtime.g0_2.i(composer).hashCode()
                val composerImpl = composer as androidx.compose.runtime.u_2
                val rowLocals = composerImpl.l()
                val rowMaterialized = com.facebook.appevents.g_2.A(composer, rowModifier)
                val nodeConstructor = h4.k_2.b
                if (composerImpl.a == null) {
                    androidx.compose.runtime.g0_2.k()
                }
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = h4.k_2.g
                androidx.compose.runtime.g0_2.s(composer, rowPolicy, setMeasurePolicy)
                val setLocals = h4.k_2.f
                androidx.compose.runtime.g0_2.s(composer, rowLocals, setLocals)
                val setCompositeHash = h4.k_2.j
                if (composerImpl.S || composerImpl.N() != rowHash) {
                    me.d_2.r(rowHash, composerImpl, rowHash, setCompositeHash)
                }
                val setModifier = h4.k_2.d
                androidx.compose.runtime.g0_2.s(composer, rowMaterialized, setModifier)

                val icon = n4.b_2.a(2131231390, composer, 6)
                val emptyModifier = Modifier
                th.f0_2.a(icon, null, emptyModifier, null, null, 0.0f, null, composer, 432, 120)

                // The weight is the constant 1.0f, so this check never fires. The weighted column
                // takes the row width that the icon and time leave.
                if (!(1.0f > 0.0)) {
                    b2.a_2.a("invalid weight; must be greater than zero")
                }
                val columnModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.c(LayoutWeightElement(1.0f, true), 1.0f),
                    spacing,
                    0.0f,
                    2,
                )
                val columnPolicy = a2.t_2.a(a2.k_2.e, h3.d_2.n, composer, 6)
                val columnHash = androidx.compose.runtime.g0_2.i(composer).hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = com.facebook.appevents.g_2.A(composer, columnModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.g0_2.s(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.g0_2.s(composer, columnLocals, setLocals)
                if (composerImpl.S || composerImpl.N() != columnHash) {
                    me.d_2.r(columnHash, composerImpl, columnHash, setCompositeHash)
                }
                androidx.compose.runtime.g0_2.s(composer, columnMaterialized, setModifier)

                val textColor = cj.a_2.s(composer).q
                val titleStyle = cj.a_2.B(composer).i
                z2_2.b(
                    title, null, textColor, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                    TextStyle.b(titleStyle, 0L, 0L, FontWeight.W600, null, 0L, null, 0, 0L, null, null, 16777211),
                    composer, 0, 0, 131066,
                )
                // The message goes through z2_2.c because it is an s4.c_2 value, while the title
                // and time are Strings passed to z2_2.b.
                z2_2.c(
                    message, androidx.compose.foundation.layout.c_2.q(emptyModifier), cj.a_2.s(composer).q, 0L, 0L,
                    null, 0L, 0, false, 0, 0, null, null, cj.a_2.B(composer).k, composer, 48, 0, 262136,
                )
                composerImpl.r(true)

                val timeStyle = cj.a_2.B(composer).n
                val accentColors = lr.e_2.b
                z2_2.b(
                    time, emptyModifier, ((composer as androidx.compose.runtime.u_2).j(accentColors) as lr.b_2).a,
                    0L, 0L, null, null, 0L, 0, false, 0, 0, timeStyle, composer, 48, 0, 131064,
                )
                composerImpl.r(true)

                return Unit
            }
            else -> {
                // Non-zero kinds expect Ints in first and second and an Int or null in third.
                val apiVersion = first as Int
                val adVersion = second as Int
                val dpSpacingTop = third as Int?

                val ctx = p1 as Context
                val isP = p2 as ev.n_2
                val prog = p3 as ev.n_2

                // A null spacing counts as 0 dp. toInt truncates the product, so 10 dp at density
                // 2.625 is 26.25 and gives 26 px, while 16 dp at 2.0 gives 32.
                val primaryActionBgDp = dpSpacingTop ?: 0
                val density = ctx.getResources().getDisplayMetrics().density
                val minScrollHeight = (primaryActionBgDp.toFloat() * density).toInt()

                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w_2(
                    ctx,
                    isP,
                    prog,
                    apiVersion,
                    adVersion,
                    minScrollHeight,
                )
            }
        }
    }
}
