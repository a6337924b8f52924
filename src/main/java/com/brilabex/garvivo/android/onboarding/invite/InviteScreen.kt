/*
 * Lays out an onboarding invite screen with Jetpack Compose: InviteContent draws a background
 * image and a column that stacks InviteHeader, QrCodeSection, ScanInstructions, OrDivider,
 * InviteCodeSection and InviteActions. Data flows one way out of InviteViewModel.UiState: qrCode
 * feeds the QR section, code feeds the code box and isDone picks the button set. The single event
 * callback is wrapped in three InviteEventDispatcher objects (0, 1, 2) that become the later,
 * share and done actions. Each function casts composer to t_2, opens e0 with its own constant,
 * folds any parameter bits into changed, then either emits its content or calls V. Last, it stores
 * in the d field of the scope from t() a lambda or object built from the same arguments. Each g0
 * is matched by a later r(true), closing in reverse order, so added nodes must keep these calls
 * paired.
 */
package com.brilabex.garvivo.android.onboarding.invite

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.layout.q1_2
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import b2.o_2
import b2.v_2
import b2.w1_2
import b2.w_2
import b2.x1_2

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.ViewUtils

import i4.q0_2

import app.onboarding.DelegatingLambda
import app.onboarding.InviteEventDispatcher
import invitelambdas.InviteLambdas

import java.util.Locale

import k3.r_2
import k3.u_2

import r3.z_2


import theme.AppColors

import v2.b3_2
import v2.c5_2
import v2.d5_2
import v2.t3_2
import v2.t4_2
import v2.u3_2

import androidx.compose.ui.text.TextStyle

import z4.j0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// Share / later buttons, or share / "done sharing" buttons once the user is done.
fun InviteActions(isDone: Boolean, later: () -> Unit, share: () -> Unit, done: () -> Unit, composer: q_2, changed: Int) {
    val composer2 = composer as t_2
    composer2.e0(-1128747987)
    // Each parameter gets its own three-bit slot, holding 4 or 2 for isDone, 32 or 16 for later,
    // 256 or 128 for share and 2048 or 1024 for done, depending on the g/h result. The caller's
    // changed bits are ORed in on top and never cleared.
    val non_skippable = changed or (if (composer2.g(isDone)) 4 else 2) or (if (composer2.h(later)) 32 else 16) or
        (if (composer2.h(share)) 256 else 128) or (if (composer2.h(done)) 2048 else 1024)
    // 1171 is 1+2+16+128+1024, so the second argument is false only when bit 1 is clear and the 2,
    // 16, 128 and 1024 bits are all set. For example, changed = 0 with every parameter taking its
    // else branch gives 1170, which makes it false.
    if (composer2.S(non_skippable and 1, (non_skippable and 1171) != 1170)) {
        val companion: c2_2 = x_2.a
        val modifier: r_2 = r_2.a
        val fillWidth: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val dpCompanion: h5.g_2 = h5.h_2.b
        val modifierE: u_2 = androidx.compose.foundation.layout.c_2.e(
            androidx.compose.foundation.layout.a_2.q(fillWidth, 0.0f, 0.0f, 0.0f, 24f, 7), 120f
        )
        val horizontal: k3.i.a_2 = k3.d_2.o
        val measurePolicy: v_2 = b2.t_2.a(b2.j_2.c, horizontal, composer2, 54)
        val hash = composer2.T.hashCode()
        val locals: l2_2 = composer2.l()
        val modifier_then: u_2 = vp.h_2.K(composer2, modifierE)
        val factory: k4.j_2 = k4.k_2.b
        // Before any node is opened, composer2.a must be non-null; otherwise d0_2.k() runs and a
        // NullPointerException is thrown, so nothing below is emitted.
        if (composer2.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composer2.g0()
        // This g0, k-or-q0, three d0_2.s calls, hash check and modifier step is repeated for every
        // layout node in this file. Policy, locals, hash and modifier are always applied in that
        // order.
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, measurePolicy, k4.k_2.g)
        d0_2.s(composer2, locals, k4.k_2.f)
        val setHash: k4.i = k4.k_2.j
        // The hash is written through ls.i.v only when composer2.S is true or the value read back
        // by N() differs, so an unchanged hash costs no extra write.
        if (composer2.S || composer2.N() != hash) {
            ls.i.v(hash, composer2, hash, setHash)
        }
        d0_2.s(composer2, modifier_then, k4.k_2.d)
        // When done, the row shows the share button with the orange QR icon, a 12f gap and the
        // "done sharing" button. Otherwise it shows the plain-icon share button, an 8f gap and the
        // later button. Each branch opens c0 with its own constant and closes it with r(false)
        // before the row's r(true).
        if (isDone) {
            composer2.c0(-1493970549)
            val modifier2: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val strU = qh.e_2.u(R.string.share_code, composer2)
            // Shifting left by 6 moves share's slot (bits 128 and 256) into the 57344 mask (bits
            // 8192 to 32768). For example, 256 shl 6 = 16384, which survives the mask and is then
            // ORed with 3078.
            c4.f_2.d((non_skippable shl 6) and 57344 or 3078, 4, composer2, R.drawable.ic_invite_qrcode_orange, strU, modifier2, share, false)
            b2.d_2.a(composer2, androidx.compose.foundation.layout.c_2.e(modifier, 12f))
            val modifier3: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // Here done's slot (1024 and 2048) is shifted left by 3 into the same 57344 range. For
            // example, 2048 shl 3 = 16384.
            c4.f_2.c((non_skippable shl 3) and 57344 or 6, 12, composer2, null, qh.e_2.u(R.string.i_am_done_sharing, composer2), modifier3, done, false)
            composer2.r(false)
        } else {
            composer2.c0(-1493531093)
            val modifier4: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val strU2 = qh.e_2.u(R.string.share_code, composer2)
            c4.f_2.c((non_skippable shl 6) and 57344 or 390, 8, composer2, R.drawable.ic_invite_qrcode, strU2, modifier4, share, false)
            b2.d_2.a(composer2, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
            // Shifting right by 3 moves later's slot (16 and 32) down into the mask 14 (bits 2, 4
            // and 8). For example, 32 shr 3 = 4. The content comes from
            // InviteLambdas.laterButtonContent rather than a string resource.
            gd.d_2.e(later, null, false, null, null, null, InviteLambdas.laterButtonContent, composer2, (non_skippable shr 3) and 14 or 805306368)
            composer2.r(false)
        }
        composer2.r(true)
    } else {
        composer2.V()
    }
    // t() may return null, in which case nothing is stored. Otherwise DelegatingLambda captures
    // the four arguments together with the original changed, not the folded non_skippable.
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        scope.d = DelegatingLambda(isDone, later, share, done, changed)
    }
}

// Framed box with the invitation code.
fun InviteCodeSection(code: String?, composer: q_2, changed: Int) {
    val composer2 = composer as t_2
    composer2.e0(1239966699)
    // code has a single slot, 4 or 2. Mask 3 with != 2 is false only when bit 1 is clear and bit 2
    // is set.
    val non_skippable = changed or (if (composer2.f(code)) 4 else 2)
    if (composer2.S(non_skippable and 1, (non_skippable and 3) != 2)) {
        val companion: c2_2 = x_2.a
        val modifier: r_2 = r_2.a
        val fillWidth: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val dpCompanion: h5.g_2 = h5.h_2.b
        val modifierN: u_2 = androidx.compose.foundation.layout.a_2.n(fillWidth, 20f, 12f)
        val accent: Long = AppColors.accent
        val background: Long = z_2.b(accent, 0.05f)
        val shapes: StaticProvidableCompositionLocal = u3_2.a
        // The fill and the 1f outline both read d from the same shapes local, so the box and its
        // border share one shape. The fill uses accent at 0.05f and the outline uses accent at
        // 0.3f, both through z_2.b, and 8f is applied on top.
        val modifierA: u_2 = androidx.compose.foundation.layout.a_2.m(
            com.facebook.appevents.l_2.g(
                androidx.compose.foundation.a_2.b(modifierN, background, (composer2.j(shapes) as t3_2).d),
                1f, z_2.b(accent, 0.3f), (composer2.j(shapes) as t3_2).d
            ), 8f
        )
        val horizontal: k3.i.a_2 = k3.d_2.o
        val measurePolicy: v_2 = b2.t_2.a(b2.j_2.e, horizontal, composer2, 54)
        val hash = composer2.T.hashCode()
        val locals: l2_2 = composer2.l()
        val modifier_then: u_2 = vp.h_2.K(composer2, modifierA)
        val factory: k4.j_2 = k4.k_2.b
        if (composer2.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, measurePolicy, k4.k_2.g)
        d0_2.s(composer2, locals, k4.k_2.f)
        val setHash: k4.i = k4.k_2.j
        if (composer2.S || composer2.N() != hash) {
            ls.i.v(hash, composer2, hash, setHash)
        }
        d0_2.s(composer2, modifier_then, k4.k_2.d)
        val strU = qh.e_2.u(R.string.share_this_invitation_code, composer2)
        val textColor: Long = AppColors.textSecondary
        val typography: StaticProvidableCompositionLocal = d5_2.a
        val style: TextStyle = (composer2.j(typography) as c5_2).i_2
        val textAlign = g5.x_2.e
        t4_2.b(strU, null, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, style, composer2, 384, 0, 130042)
        // A null code is passed on as an empty string, so the box still lays out when no code has
        // arrived yet. This text uses the typography's d style and accent, while the caption above
        // uses i_2 and textSecondary.
        com.facebook.appevents.f_2.a(
            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), code ?: "",
            (composer2.j(typography) as c5_2).d, accent, false, g5.x_2(textAlign), 1, composer2, 1600518, 0
        )
        composer2.r(true)
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        // The stored lambda re-calls InviteCodeSection with the same code and with changed or 1
        // passed through d0_2.w.
        scope.d = { c: Any?, _: Any? -> InviteCodeSection(code, c as q_2, d0_2.w(changed or 1)) }
    }
}

// Whole invite screen: background, header, QR code, code box and action buttons.
fun InviteContent(uiState: InviteViewModel.UiState, event: (Any?) -> Unit, composer: q_2, changed: Int) {
    val composer2 = composer as t_2
    composer2.e0(-820936330)
    // applier is read once and checked before the outer box, and the inner column relies on that
    // same check.
    val applier = composer2.a
    // uiState takes the 4/2 slot and event takes the 32/16 slot. Mask 19 = 1+2+16 against 18 =
    // 2+16 is false only when bit 1 is clear and both else values are present.
    val non_skippable = (if (composer2.h(uiState)) 4 else 2) or changed or (if (composer2.h(event)) 32 else 16)
    if (composer2.S(non_skippable and 1, (non_skippable and 19) != 18)) {
        val companion: c2_2 = x_2.a
        val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
        val backgroundPainter: Painter = q4.b_2.a(R.drawable.invite_background, composer2, 6)
        // The invite_background painter is drawn over the fillMax element, so the background spans
        // the whole box. The column below is built from the same fillMax element.
        val modifierA: u_2 = androidx.compose.ui.draw.a_2.d(fillMax, backgroundPainter, null, i4.m_2.b, 0.0f, null, 54)
        val boxPolicy: q0_2 = o_2.d(k3.d_2.b, false)
        val hash = composer2.T.hashCode()
        val locals: l2_2 = composer2.l()
        val modifier_then: u_2 = vp.h_2.K(composer2, modifierA)
        val factory: k4.j_2 = k4.k_2.b
        if (applier == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        val setPolicy: k4.i = k4.k_2.g
        d0_2.s(composer2, boxPolicy, setPolicy)
        val setLocals: k4.i = k4.k_2.f
        d0_2.s(composer2, locals, setLocals)
        val setHash: k4.i = k4.k_2.j
        if (composer2.S || composer2.N() != hash) {
            ls.i.v(hash, composer2, hash, setHash)
        }
        val setModifier: k4.i = k4.k_2.d
        d0_2.s(composer2, modifier_then, setModifier)
        val modifierG: u_2 = b2.d_2.g(b2.d_2.i(fillMax))
        val horizontal: k3.i.a_2 = k3.d_2.o
        val columnPolicy: v_2 = b2.t_2.a(b2.j_2.c, horizontal, composer2, 48)
        val columnHash = composer2.T.hashCode()
        val columnLocals: l2_2 = composer2.l()
        val modifier_then2: u_2 = vp.h_2.K(composer2, modifierG)
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, columnPolicy, setPolicy)
        d0_2.s(composer2, columnLocals, setLocals)
        if (composer2.S || composer2.N() != columnHash) {
            ls.i.v(columnHash, composer2, columnHash, setHash)
        }
        d0_2.s(composer2, modifier_then2, setModifier)
        val modifier: r_2 = r_2.a
        // The same w_2.a(modifier, 1.0f) spacer is placed before the header and again after the
        // code box, bracketing the middle sections.
        b2.d_2.a(composer2, w_2.a(modifier, 1.0f))
        // The section order here is the visual order, top to bottom. QR and code data come from
        // uiState, while the header, instructions and divider take only changed = 0.
        InviteHeader(0, composer2)
        QrCodeSection(uiState.qrCode, composer2, 0)
        ScanInstructions(0, composer2)
        OrDivider(0, composer2)
        InviteCodeSection(uiState.code, composer2, 0)
        b2.d_2.a(composer2, w_2.a(modifier, 1.0f))
        val isDone = uiState.isDone
        // 112 covers event's slot (16, 32 and 64), so some == 32 exactly when that slot holds 32.
        // For example, with 32 each action is rebuilt; with 16 a stored action is reused unless
        // N() returns p_2.a.
        val some = non_skippable and 112
        val some2 = some == 32
        var laterAction = composer2.N()
        if (some2 || laterAction == p_2.a) {
            // Indices 0, 1 and 2 decide which action each dispatcher forwards to event. They line
            // up with the later, share and done parameters of InviteActions, so changing an index
            // swaps the buttons' behaviour.
            laterAction = InviteEventDispatcher(0, event)
            composer2.n0(laterAction)
        }
        @Suppress("UNCHECKED_CAST")
        val function0 = laterAction as () -> Unit
        val some4 = some == 32
        var shareAction = composer2.N()
        if (some4 || shareAction == p_2.a) {
            shareAction = InviteEventDispatcher(1, event)
            composer2.n0(shareAction)
        }
        @Suppress("UNCHECKED_CAST")
        val function02 = shareAction as () -> Unit
        val some5 = some == 32
        var doneAction = composer2.N()
        if (some5 || doneAction == p_2.a) {
            doneAction = InviteEventDispatcher(2, event)
            composer2.n0(doneAction)
        }
        @Suppress("UNCHECKED_CAST")
        InviteActions(isDone, function0, function02, doneAction as () -> Unit, composer2, 0)
        composer2.r(true)
        composer2.r(true)
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        // The stored object captures uiState, event and the original changed along with the
        // constant 8.
        scope.d = androidx.compose.foundation.lazy.layout.q0_2(uiState, event, changed, 8)
    }
}

// Two divider lines with an upper-case "or" label between them.
fun OrDivider(changed: Int, composer: q_2) {
    val composer2 = composer as t_2
    composer2.e0(1957850893)
    // The second argument is changed != 0, so any non-zero changed value counts, not just
    // particular bits.
    if (composer2.S(changed and 1, changed != 0)) {
        val companion: c2_2 = x_2.a
        val modifier: r_2 = r_2.a
        val modifierD: u_2 = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val dpCompanion: h5.g_2 = h5.h_2.b
        val modifierO: u_2 = androidx.compose.foundation.layout.a_2.o(modifierD, 20f, 0.0f, 2)
        val vertical: k3.i.b_2 = k3.d_2.l
        val rowPolicy: x1_2 = w1_2.a(b2.j_2.a, vertical, composer2, 48)
        val hash = composer2.T.hashCode()
        val locals: l2_2 = composer2.l()
        val modifier_then: u_2 = vp.h_2.K(composer2, modifierO)
        val factory: k4.j_2 = k4.k_2.b
        if (composer2.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, rowPolicy, k4.k_2.g)
        d0_2.s(composer2, locals, k4.k_2.f)
        val setHash: k4.i = k4.k_2.j
        if (composer2.S || composer2.N() != hash) {
            ls.i.v(hash, composer2, hash, setHash)
        }
        d0_2.s(composer2, modifier_then, k4.k_2.d)
        // Inlined weight(1f) validation
        if (!(1.0f > 0.0)) {
            c2.a_2.a("invalid weight; must be greater than zero")
        }
        // Both lines use LayoutWeightElement with 1.0f and fill = true, so they split the row's
        // leftover width equally and the label stays centred between them.
        val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
        val thickness = 1f
        val leftLine: u_2 = androidx.compose.foundation.layout.c_2.e(weight, thickness)
        val lineColor: Long = AppColors.divider
        n0.f_2.b(leftLine, 0.0f, lineColor, composer2, 384, 2)
        val modifierO2: u_2 = androidx.compose.foundation.layout.a_2.o(modifier, 8f, 0.0f, 2)
        // Locale.ROOT keeps upper-casing independent of the device locale, so letters such as "i"
        // do not pick up locale-specific case rules.
        val strUpperCase = qh.e_2.u(R.string.or, composer2).uppercase(Locale.ROOT)
        val textColor: Long = AppColors.textSecondary
        val style: TextStyle = (composer2.j(d5_2.a) as c5_2).i_2
        val textAlign = g5.x_2.e
        t4_2.b(strUpperCase, modifierO2, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, style, composer2, 432, 0, 130040)
        if (!(1.0f > 0.0)) {
            c2.a_2.a("invalid weight; must be greater than zero")
        }
        // The right line repeats the left line's weight, 1f thickness and divider colour, so the
        // two sides stay identical.
        n0.f_2.b(
            androidx.compose.foundation.layout.c_2.e(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), thickness
            ), 0.0f, lineColor, composer2, 384, 2
        )
        composer2.r(true)
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        // OrDivider, ScanInstructions and InviteHeader each store q1_2 with changed and their own
        // number (19, 20 and 18). Keep those numbers unchanged when editing any one of them.
        scope.d = q1_2(changed, 19)
    }
}

// QR code in a frame; a progress indicator while the bitmap is not ready.
fun QrCodeSection(bitmap: Bitmap?, composer: q_2, changed: Int) {
    val composer2 = composer as t_2
    composer2.e0(259727889)
    val applier = composer2.a
    // bitmap uses the single 4/2 slot, and the mask-3 check works as in InviteCodeSection.
    val non_skippable = (if (composer2.h(bitmap)) 4 else 2) or changed
    if (composer2.S(non_skippable and 1, (non_skippable and 3) != 2)) {
        val companion: c2_2 = x_2.a
        val horizontal: k3.i.a_2 = k3.d_2.o
        val columnPolicy: v_2 = b2.t_2.a(b2.j_2.c, horizontal, composer2, 48)
        val hash = composer2.T.hashCode()
        val locals: l2_2 = composer2.l()
        val modifier: r_2 = r_2.a
        val modifier_then: u_2 = vp.h_2.K(composer2, modifier)
        val factory: k4.j_2 = k4.k_2.b
        if (applier == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        val setPolicy: k4.i = k4.k_2.g
        d0_2.s(composer2, columnPolicy, setPolicy)
        val setLocals: k4.i = k4.k_2.f
        d0_2.s(composer2, locals, setLocals)
        val setHash: k4.i = k4.k_2.j
        if (composer2.S || composer2.N() != hash) {
            ls.i.v(hash, composer2, hash, setHash)
        }
        val setModifier: k4.i = k4.k_2.d
        d0_2.s(composer2, modifier_then, setModifier)
        val dpCompanion: h5.g_2 = h5.h_2.b
        b2.d_2.a(composer2, androidx.compose.foundation.layout.c_2.e(modifier, 16f))
        // The nesting is a column, then an outer box built from c_2.r, then a 180f box centred
        // with k3.d_2.f that holds the frame and either the spinner or the QR image.
        val modifierR: u_2 = androidx.compose.foundation.layout.c_2.r(modifier, null, 3)
        val outerPolicy: q0_2 = o_2.d(k3.d_2.i, false)
        val outerHash = composer2.T.hashCode()
        val outerLocals: l2_2 = composer2.l()
        val modifier_then2: u_2 = vp.h_2.K(composer2, modifierR)
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, outerPolicy, setPolicy)
        d0_2.s(composer2, outerLocals, setLocals)
        if (composer2.S || composer2.N() != outerHash) {
            ls.i.v(outerHash, composer2, outerHash, setHash)
        }
        d0_2.s(composer2, modifier_then2, setModifier)
        val frameSize = 180f
        val modifierK: u_2 = androidx.compose.foundation.layout.c_2.k(modifier, frameSize)
        val center: k3.i = k3.d_2.f
        val framePolicy: q0_2 = o_2.d(center, false)
        val frameHash = composer2.T.hashCode()
        val frameLocals: l2_2 = composer2.l()
        val modifier_then3: u_2 = vp.h_2.K(composer2, modifierK)
        composer2.g0()
        if (composer2.S) {
            composer2.k(factory)
        } else {
            composer2.q0()
        }
        d0_2.s(composer2, framePolicy, setPolicy)
        d0_2.s(composer2, frameLocals, setLocals)
        if (composer2.S || composer2.N() != frameHash) {
            ls.i.v(frameHash, composer2, frameHash, setHash)
        }
        d0_2.s(composer2, modifier_then3, setModifier)
        val framePainter: Painter = q4.b_2.a(R.drawable.invite_qr_frame, composer2, 6)
        val modifierK2: u_2 = androidx.compose.foundation.layout.c_2.k(modifier, frameSize)
        val contentScale: ContentScale = i4.m_2.e
        // The frame is drawn first, so the spinner or QR image is drawn over it inside the same
        // 180f box.
        d0.d_2.c(framePainter, null, modifierK2, null, contentScale, 0.0f, null, composer2, 25008, 104)
        // A null bitmap shows b3_2.a at 48f in accent at 0.5f with 4f width. A non-null bitmap
        // shows the QR image instead; each case has its own c0 constant.
        if (bitmap == null) {
            composer2.c0(193255699)
            b3_2.a(androidx.compose.foundation.layout.c_2.k(modifier, 48f), z_2.b(AppColors.accent, 0.5f), 4f, 0L, 0, 0.0f, composer2, 438, 56)
            composer2.r(false)
        } else {
            composer2.c0(193453820)
            ac.k_2.F("qrCode.asImageBitmap()")
            val imageBitmap = r3.g_2(bitmap)
            val modifierN: u_2 = m0.n_2.n(
                androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.c, 2f),
                g2.f_2.b(12f)
            )
            val filterQuality = t3.e_2.c
            // The painter is built once by c4.f_2.b and reused until f(imageBitmap) reports true
            // or the slot holds p_2.a. Stored by n0, it survives passes where the bitmap is
            // unchanged.
            val bitmapChanged = composer2.f(imageBitmap)
            var painter = composer2.N()
            if (bitmapChanged || painter == p_2.a) {
                painter = c4.f_2.b(imageBitmap, filterQuality)
                composer2.n0(painter)
            }
            // The image is inset by 2f and shaped with g2.f_2.b(12f). It carries the fixed
            // description "QR Code" rather than a string resource.
            d0.d_2.c(painter as Painter, "QR Code", modifierN, center, contentScale, 1.0f, null, composer2, 24624, 0)
            composer2.r(false)
        }
        // This closes the 180f box. invite_image is then placed in the outer box with 178f passed
        // to a_2.q, and the next two r(true) calls close the outer box and the column.
        composer2.r(true)
        val modifierQ: u_2 = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, 0.0f, 178f, 7)
        d0.d_2.c(q4.b_2.a(R.drawable.invite_image, composer2, 6), null, modifierQ, null, null, 0.0f, null, composer2, 432, 120)
        composer2.r(true)
        composer2.r(true)
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        scope.d = androidx.compose.runtime.v_2(bitmap, changed, 18)
    }
}

// Hint to let family members scan the code; skipped when ViewUtils.isTablet is true.
fun ScanInstructions(changed: Int, composer: q_2) {
    val composer2 = composer as t_2
    composer2.e0(211854616)
    if (composer2.S(changed and 1, changed != 0)) {
        val companion: c2_2 = x_2.a
        val context = composer2.j(AndroidCompositionLocals_androidKt.b) as Context
        // The Context comes from AndroidCompositionLocals_androidKt.b. On a tablet the c0 group
        // opens and closes with nothing in it, so no hint text is shown.
        if (ViewUtils.isTablet(context)) {
            composer2.c0(2054270506)
            composer2.r(false)
        } else {
            composer2.c0(2053983043)
            val modifierD: u_2 = androidx.compose.foundation.layout.c_2.d(r_2.a, 1.0f)
            val dpCompanion: h5.g_2 = h5.h_2.b
            val modifierN: u_2 = androidx.compose.foundation.layout.a_2.n(modifierD, 32f, 12f)
            val strU = qh.e_2.u(R.string.let_your_family_members_scan, composer2)
            val textColor: Long = AppColors.textSecondary
            val style: TextStyle = (composer2.j(d5_2.a) as c5_2).i_2
            val textAlign = g5.x_2.e
            t4_2.b(strU, modifierN, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, style, composer2, 432, 0, 130040)
            composer2.r(false)
        }
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        scope.d = q1_2(changed, 20)
    }
}

// Screen title.
fun InviteHeader(changed: Int, composer: q_2) {
    val composer2 = composer as t_2
    composer2.e0(999146964)
    if (composer2.S(changed and 1, changed != 0)) {
        val companion: c2_2 = x_2.a
        val modifierD: u_2 = androidx.compose.foundation.layout.c_2.d(r_2.a, 1.0f)
        val dpCompanion: h5.g_2 = h5.h_2.b
        val modifierN: u_2 = androidx.compose.foundation.layout.a_2.n(modifierD, 20f, 12f)
        val strU = qh.e_2.u(R.string.invite_your_loved_ones, composer2)
        val textColor: Long = AppColors.textPrimary
        val baseStyle: TextStyle = (composer2.j(d5_2.a) as c5_2).e
        // The title style is a copy of the typography's e style with j0_2.i set. The other fields
        // are left as passed, under the 16777211 mask.
        val style: TextStyle = TextStyle.b(baseStyle, 0L, 0L, j0_2.i, null, 0L, null, 0, 0L, null, null, 16777211)
        val textAlign = g5.x_2.e
        t4_2.b(strU, modifierN, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, style, composer2, 432, 0, 130040)
    } else {
        composer2.V()
    }
    val scope: s2_2? = composer2.t()
    if (scope != null) {
        scope.d = q1_2(changed, 18)
    }
}
