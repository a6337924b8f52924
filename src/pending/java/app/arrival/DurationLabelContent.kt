/*
 * Composes a rounded, bordered row with an icon from subtitleRes, a left column with the title and
 * the uppercased label, and a right column with borderSpacing and a duration text built from
 * subtitle. The background brush, the border width and the border brush all use the same 32 corner
 * size. The border modifier is chained after the background, so it draws over the filled shape.
 * Three nodes are opened with f0, each configured by the same setter sequence. They are closed by
 * three r(true) calls: one after the left column and two at the very end.
 */
package app.arrival

import app.callbacks2.b2_2
import app.callbacks2.c2_2
import app.callbacks2.z1_2
import android.content.Context
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.h4_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import app.theme.AppColors
import com.brilabex.garvivo.android.R
import java.util.Locale
import androidx.compose.ui.text.TextStyle
import t2.h3_2
import t2.i3_2
import t2.z2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class DurationLabelContent(
    @JvmField val background: androidx.compose.ui.graphics.Brush,
    @JvmField val borderWidth: Float,
    @JvmField val borderBrush: androidx.compose.ui.graphics.Brush,
    @JvmField val subtitleRes: Int,
    @JvmField val title: Int,
    @JvmField val label: String,
    @JvmField val borderSpacing: String,
    @JvmField val bgColor: Context,
    @JvmField val subtitle: Int,
) : ru.l_2<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as q_2
        val emptyModifier: Modifier.Companion = Modifier
        val fullWidth: h3.u_2 = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val cornerSize = 32f
        // cj.a_2.G gets the full-width modifier, 4 and a 32-corner shape before the background
        // brush is added. This keeps the background's outline in step with the border shape made
        // below.
        val backgroundModifier: h3.u_2 = androidx.compose.foundation.a_2.a(
            cj.a_2.G(fullWidth, 4f, e2.f_2.b(cornerSize), 28),
            background,
            null,
            6
        )
        // v1.p_2 bundles borderWidth and borderBrush. Its a and b fields feed
        // BorderModifierNodeElement together with a new shape of the same 32 size, so the border
        // follows the background's corners.
        val border = v1.p_2(borderWidth, borderBrush, null)
        val borderShape: e2.e_2 = e2.f_2.b(cornerSize)
        // The 16 and 12 values are applied on top of the bordered modifier, so they come after
        // both background and border in the chain.
        val rowModifier: h3.u_2 = androidx.compose.foundation.layout.b_2.j(
            backgroundModifier.l(BorderModifierNodeElement(border.a, border.b, borderShape, null)),
            16f,
            12f
        )
        val rowAlignment: h3.i.b_2 = h3.d_2.l
        val rowPolicy: b2_2 = z1_2.a(a2.k_2.a, rowAlignment, composer, 48)
        val rowKeyHash = g0_2.i(composer).hashCode()
        val composerImpl = composer as u_2
        val rowLocals: n2_2 = composerImpl.l()
        val rowNodeModifier: h3.u_2 = com.facebook.appevents.g_2.A(composer, rowModifier)
        val nodeFactory: h4.j_2 = h4.k_2.b
        if (composerImpl.a == null) {
            g0_2.k()
        }
        // Emit the row node and apply its policy, locals, key hash and modifier
        composerImpl.f0()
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
        // The key hash is written only when S is set or N() differs from the hash read before f0.
        if (composerImpl.S || composerImpl.N() != rowKeyHash) {
            me.d_2.r(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier: h4.i = h4.k_2.d
        g0_2.s(composer, rowNodeModifier, setModifier)
        // Only the icon takes its resource from subtitleRes. title is a string id and label is a
        // ready string.
        th.f0_2.a(n4.b_2.a(subtitleRes, composer, 0), null, emptyModifier, null, null, 0.0f, null, composer, 432, 120)
        val gap = 8f
        // The left and right columns are built alike, with 0.7 and 0.3 passed to c2_2.a and the
        // same 8 gap passed to k.
        val leftColumnModifier: h3.u_2 = androidx.compose.foundation.layout.b_2.k(c2_2.a(0.7f), gap, 0.0f, 2)
        val columnArrangement: androidx.compose.foundation.layout.Arrangement.Vertical = a2.k_2.e
        val leftPolicy: a2.v_2 = a2.t_2.a(columnArrangement, h3.d_2.n, composer, 6)
        val leftKeyHash = g0_2.i(composer).hashCode()
        val leftLocals: n2_2 = composerImpl.l()
        val leftNodeModifier: h3.u_2 = com.facebook.appevents.g_2.A(composer, leftColumnModifier)
        // Emit the left column node
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.p0()
        }
        g0_2.s(composer, leftPolicy, setPolicy)
        g0_2.s(composer, leftLocals, setLocals)
        if (composerImpl.S || composerImpl.N() != leftKeyHash) {
            me.d_2.r(leftKeyHash, composerImpl, leftKeyHash, setKeyHash)
        }
        g0_2.s(composer, leftNodeModifier, setModifier)
        val titleModifier: h3.u_2 = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        val titleText = th.f0_2.r(title, composer)
        val titleColor = AppColors.titleText
        val typographyLocal: h4_2 = i3_2.a
        val titleBaseStyle: TextStyle = (composerImpl.j(typographyLocal) as h3_2).k
        com.facebook.appevents.g_2.a(
            titleModifier,
            titleText,
            TextStyle.b(titleBaseStyle, 0L, 0L, FontWeight.W800, null, 0L, null, 0, 0L, null, null, 16777211),
            titleColor,
            false,
            null,
            0,
            composer,
            3078,
            112
        )
        a2.e_2.a(composer, androidx.compose.foundation.layout.c_2.e(emptyModifier, gap))
        val labelModifier: h3.u_2 = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
        // Locale.ROOT keeps the uppercasing independent of the device language, so letters such as
        // i map the same way on every device.
        val upperLabel = label.uppercase(Locale.ROOT)
        val labelBaseStyle: TextStyle = (composerImpl.j(typographyLocal) as h3_2).n
        val labelColor = AppColors.labelText
        com.facebook.appevents.g_2.a(labelModifier, upperLabel, labelBaseStyle, labelColor, false, null, 0, composer, 3078, 112)
        // This closes the left column, so the right column opened next is its sibling inside the
        // row.
        composerImpl.r(true)
        val rightColumnModifier: h3.u_2 = androidx.compose.foundation.layout.b_2.k(c2_2.a(0.3f), gap, 0.0f, 2)
        // The right column differs from the left only in alignment p instead of n and the 54
        // flags.
        val rightPolicy: a2.v_2 = a2.t_2.a(columnArrangement, h3.d_2.p, composer, 54)
        val rightKeyHash = g0_2.i(composer).hashCode()
        val rightLocals: n2_2 = composerImpl.l()
        val rightNodeModifier: h3.u_2 = com.facebook.appevents.g_2.A(composer, rightColumnModifier)
        // Emit the right column node
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.p0()
        }
        g0_2.s(composer, rightPolicy, setPolicy)
        g0_2.s(composer, rightLocals, setLocals)
        if (composerImpl.S || composerImpl.N() != rightKeyHash) {
            me.d_2.r(rightKeyHash, composerImpl, rightKeyHash, setKeyHash)
        }
        g0_2.s(composer, rightNodeModifier, setModifier)
        val valueColor = AppColors.valueText
        val valueBaseStyle: TextStyle = (composerImpl.j(typographyLocal) as h3_2).m
        // The same alignment value is wrapped again for the duration text below, so both texts in
        // the right column line up.
        val textAlign = d5.x_2.h
        val valueAlign = d5.x_2(textAlign)
        z2_2.b(borderSpacing, null, valueColor, 0L, 0L, null, valueAlign, 0L, 0, false, 0, 0, valueBaseStyle, composer, 384, 0, 130042)
        a2.e_2.a(composer, androidx.compose.foundation.layout.c_2.e(emptyModifier, gap))
        val bgColor_1 = this.bgColor
        val subtitle = this.subtitle
        // subtitle is treated as a number of minutes and split with integer division. Example: 125
        // gives 2 and 5 and the hour-and-minute string; 120 gives the hour string with 2; 45 gives
        // the minute string with 45; 0 gives the minute string with 0.
        val hours = subtitle / 60
        val minutes = subtitle % 60
        // A negative total keeps its sign on both parts. For example, -75 gives -1 and -15 and
        // falls to the combined string.
        val durationText = if (hours == 0) {
            bgColor_1.getString(R.string.duration_min, minutes.toString())
        } else if (minutes == 0) {
            bgColor_1.getString(R.string.duration_hour, hours.toString())
        } else {
            bgColor_1.getString(R.string.duration_hour_min, hours.toString(), minutes.toString())
        }
        val durationBaseStyle: TextStyle = (composerImpl.j(typographyLocal) as h3_2).o
        // The duration reuses labelColor from the left column, not valueColor, while taking its
        // style from the o entry.
        z2_2.b(durationText, emptyModifier, labelColor, 0L, 0L, null, d5.x_2(textAlign), 0L, 0, false, 0, 0, durationBaseStyle, composer, 432, 0, 130040)
        // The first call closes the right column and the second closes the row, matching the three
        // f0 calls.
        composerImpl.r(true)
        composerImpl.r(true)
        return Unit
    }
}
