/*
 * Builds a location-permission onboarding screen from composable functions that take a composer
 * and a `changed` bitmask. LocationIntroContent is the entry point: it stacks a headline, a note,
 * the PermissionDialog mock-up and PrivacyPolicyText, and passes `onContinue` to the dialog and
 * `openPrivacy` to the policy text. PermissionChoices places ChoiceLabel rows and AccuracyOptions
 * places two AccuracyOption cells. Every function starts with `e0` and a key, builds a `dirty`
 * mask from `changed` and parameter checks, and hands it to `S`; `V` runs when `S` returns false.
 * Every function ends by assigning `scope.d` a lambda that calls the same function again with bit
 * 0 of `changed` set.
 */
package app.location.onboarding

import android.content.Context
import android.text.Annotation
import android.text.Spanned

import androidx.compose.runtime.d0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.y1
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import b2.o_2
import b2.w1_2
import b2.w_2

import com.brilabex.garvivo.android.R

import g5.y_2

import i4.h0_2
import i4.m_2
import i4.q0_2

import k3.r_2
import k3.u_2

import n5.v_2

import ov.f0_2

import r3.g1_2
import r3.z_2

import t1.o0_2
import androidx.compose.animation.core.RepeatMode

import v2.c5_2
import v2.d5_2
import v2.t3_2
import v2.t4_2
import v2.u3_2

import androidx.compose.ui.text.TextStyle
import v4.p0_2
import v4.x0_2

import z4.j0_2

import ui.theme.ColorTheme

// Mock-up of the system permission dialog, laid out with a constraint layout.
fun PermissionDialog(onDismiss: () -> Unit, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-980369460)
    // `dirty` puts 4 in bits 1–2 when `h(onDismiss)` is true and 2 otherwise, then ORs in the
    // caller's bits; for example, `changed` 0 with `h` false gives 2.
    val dirty = (if (composerImpl.h(onDismiss)) 4 else 2) or changed
    // The second argument is false only when bits 0–1 of `dirty` equal exactly 2: with 2 it is
    // false, and with 4 it is true because 4 and 3 is 0.
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        composerImpl.d0(-270267587)
        composerImpl.d0(-3687241)
        // Each of the three values below follows one pattern: read with `N`, and only when the
        // result equals `p_2.a` create a new instance and pass it to `n0`; otherwise the value
        // read is reused. Each read sits between `d0(-3687241)` and `r(false)`.
        var measurerSlot = composerImpl.N()
        val empty = p_2.a
        if (measurerSlot == empty) {
            measurerSlot = v_2()
            composerImpl.n0(measurerSlot)
        }
        composerImpl.r(false)
        val measurer = measurerSlot as v_2
        composerImpl.d0(-3687241)
        var constraintSetSlot = composerImpl.N()
        if (constraintSetSlot == empty) {
            constraintSetSlot = n5.p_2()
            composerImpl.n0(constraintSetSlot)
        }
        composerImpl.r(false)
        val constraintSet = constraintSetSlot as n5.p_2
        composerImpl.d0(-3687241)
        var stateSlot = composerImpl.N()
        if (stateSlot == empty) {
            // The third stored value is `d0_2.p(false)`, cast to `y1` and passed to `f_2.Z`
            // together with the constraint set and measurer.
            stateSlot = d0_2.p(false)
            composerImpl.n0(stateSlot)
        }
        composerImpl.r(false)
        // `f_2.Z` returns a pair: its first element becomes the measure policy given to `h0_2.a`,
        // and its second is handed to PermissionDialogContent together with `constraintSet` and
        // `onDismiss`.
        val pair = com.facebook.appevents.f_2.Z(constraintSet, stateSlot as y1, measurer, composerImpl)
        val measurePolicy = pair.first as q0_2
        val onHelpersChanged = pair.second as Function0<*>
        val semantics = MeasurerSemantics(measurer)
        // `h0_2.a` receives a modifier built on `r_2.a` with MeasurerSemantics for this same
        // measurer, a content lambda keyed -819894182, the measure policy, and the flags value 48.
        h0_2.a(
            s4.q_2.b(r_2.a, false, semantics),
            g3.e_2.b(-819894182, composerImpl, PermissionDialogContent(constraintSet, 0, onHelpersChanged, onDismiss)),
            measurePolicy,
            composerImpl,
            48
        )
        composerImpl.r(false)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The lambda re-invokes PermissionDialog with the same `onDismiss` and with bit 0 of
        // `changed` set, so 0 becomes 1 and 4 becomes 5.
        scope.d = { recomposer: q_2, _: Int -> PermissionDialog(onDismiss, recomposer, changed or 1) }
    }
}

// Full-screen column: headline, note, dialog mock-up and privacy text.
fun LocationIntroContent(onContinue: () -> Unit, openPrivacy: () -> Unit, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-994211100)
    // `onContinue` occupies bits 1–2 (4 or 2) and `openPrivacy` bits 4–5 (32 or 16); with both
    // checks false and `changed` 0, `dirty` is 2 or 16, which is 18.
    val dirty = (if (composerImpl.h(onContinue)) 4 else 2) or changed or (if (composerImpl.h(openPrivacy)) 32 else 16)
    // Mask 0x13 keeps bits 0, 1 and 4; the second argument is false only when the result is 18,
    // meaning both `h` checks failed and bit 0 is clear.
    if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
        val background = q4.b_2.a(R.drawable.bg_healing_moment, composerImpl, 6)
        // The drawable loaded through `q4.b_2.a` is given to `a_2.d` along with `m_2.b` and flags
        // 54; the result then gets 36f in the second position of `a_2.o`.
        val modifier = androidx.compose.ui.draw.a_2.d(androidx.compose.foundation.layout.c_2.c, background, null, m_2.b, 0f, null, 54)
        val modifier2 = androidx.compose.foundation.layout.a_2.o(modifier, 0f, 36f, 1)
        val measurePolicy = b2.t_2.a(b2.j_2.e, k3.d_2.o, composerImpl, 54)
        // The hash taken here is compared again before `HashUtils.setCompositeKeyHash` is called.
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, modifier2)
        val constructor = k4.k_2.b
        // When field `a` is null, `d0_2.k()` is called and a NullPointerException is thrown, so
        // nothing after this point runs.
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        // Exactly one of `k(constructor)` or `q0()` runs, chosen by the `S` property.
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        // The hash is written when `S` is set or when the value read by `N()` differs from
        // `currentHashCode`; an equal value skips the write.
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        val modifierCompanion = r_2.a
        // The same `w_2.a(modifierCompanion, 1f)` element appears above the headline and again
        // above the policy text, with fixed 8f and 32f elements between the headline, note and
        // dialog.
        b2.d_2.a(composerImpl, w_2.a(modifierCompanion, 1f))
        LocationAccessText(0, composerImpl)
        b2.d_2.a(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 8f))
        PositionNote(0, composerImpl)
        b2.d_2.a(composerImpl, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 32f))
        // `dirty and 0xe` forwards only bits 1–3, which hold the `onContinue` result (4 or 2), as
        // the dialog's `changed`.
        PermissionDialog(onContinue, composerImpl, dirty and 0xe)
        b2.d_2.a(composerImpl, w_2.a(modifierCompanion, 1f))
        // `dirty shr 3 and 0xe` moves the `openPrivacy` bits down into bits 1–3: 32 becomes 4 and
        // 16 becomes 2.
        PrivacyPolicyText(openPrivacy, composerImpl, dirty shr 3 and 0xe)
        // `r(true)` pairs with the earlier `g0` call; each function here that calls `g0` ends its
        // branch this way.
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> LocationIntroContent(onContinue, openPrivacy, recomposer, changed or 1) }
    }
}

// Choice list of the dialog mock-up; the first choice pulses.
fun PermissionChoices(changed: Int, composer: q_2, modifier: u_2, onClick: () -> Unit) {
    val composerImpl = composer as t_2
    composerImpl.e0(-296240508)
    // The `modifier` check gives 4 or 2 in bits 1–2 and the `onClick` check gives 32 or 16 in bits
    // 4–5, as in LocationIntroContent.
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed or (if (composerImpl.h(onClick)) 32 else 16)
    if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
        val modifier2 = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
        // The column gets `b2.j_2.g(8f)` and `k3.d_2.o`; flags 54 are fixed.
        val measurePolicy = b2.t_2.a(b2.j_2.g(8f), k3.d_2.o, composerImpl, 54)
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, modifier2)
        val constructor = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        // Scale animates between 1.0 and 1.1, reversing each second
        val animation = o0_2.a(
            o0_2.b("pulse", composerImpl, 0), 1f, 1.1f,
            t1.k_2.a(t1.k_2.d(1000, 2, t1.d0_2.a), RepeatMode.Reverse, 4), "scale", composerImpl, 29112, 0
        )
        // `scaleX` and `scaleY` read the same animated value, so both axes always carry the same
        // factor.
        val scaleX = ((animation.d as s3_2).value as Number).toFloat()
        val scaleY = ((animation.d as s3_2).value as Number).toFloat()
        // The scale is built on `r_2.a` rather than on `modifier`, so it applies only to the first
        // choice passed below, not to the whole column.
        val pulsingModifier = androidx.compose.ui.graphics.a_2.c(r_2.a, scaleX, scaleY, 0f, 0f, null, 524284)
        // `dirty shl 9 and 0xe000` moves the `onClick` bits to bits 13–15: 32 becomes 0x4000 and
        // 16 becomes 0x2000, while the `modifier` bits shift to 0x800 or 0x400 and are masked out.
        c4.f_2.c(dirty shl 9 and 0xe000, 12, composerImpl, null, qh.e_2.u(R.string.while_using_app, composerImpl), pulsingModifier, onClick, false)
        // Only the first choice receives `onClick`; the other two strings go to ChoiceLabel with
        // `changed` 0.
        ChoiceLabel(qh.e_2.u(R.string.only_this_time, composerImpl), composerImpl, 0)
        ChoiceLabel(qh.e_2.u(R.string.don_t_allow, composerImpl), composerImpl, 0)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> PermissionChoices(changed or 1, recomposer, modifier, onClick) }
    }
}

// A non-clickable choice row on a tinted rounded background.
fun ChoiceLabel(text: String, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-1070461997)
    // Only `text` is checked, giving 4 or 2 in bits 1–2.
    val dirty = changed or (if (composerImpl.f(text)) 4 else 2)
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val color = r_2.a
        val modifierChange = androidx.compose.foundation.layout.c_2.d(color, 1f)
        val scale = 36f
        // 36f fills the first and third positions of `a_2.q`, 4f the second and 0f the fourth,
        // with mask 8.
        val modifierWithBorder = androidx.compose.foundation.layout.a_2.q(modifierChange, scale, 4f, scale, 0f, 8)
        // The color from `g1_2.d` is combined with 0.12f through `z_2.b`, and the shape comes from
        // `t3_2.b` read through `j(u3_2.a)`.
        val tint = z_2.b(g1_2.d(4285953664L), 0.12f)
        val backgroundModifier = androidx.compose.foundation.a_2.b(modifierWithBorder, tint, (composerImpl.j(u3_2.a) as t3_2).b)
        val measurePolicy = o_2.d(k3.d_2.b, false)
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, backgroundModifier)
        val constructor = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        // The text's modifier starts from `r_2.a` aligned with `k3.d_2.f` and gets 16f through
        // `a_2.m`; the outer `modifierWithBorder` chain is applied to the surrounding box, not to
        // the text.
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.b_2.a.a(color, k3.d_2.f), 16f)
        val textColor = ColorTheme.dialogText
        val textStyle = (composerImpl.j(d5_2.a) as c5_2).j
        val textAlign = g5.x_2.e
        // `dirty and 0xe or 0x180` forwards the `text` bits (4 or 2) and adds the fixed bits 0x180
        // (384).
        t4_2.b(text, paddedModifier, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, textStyle, composerImpl, dirty and 0xe or 0x180, 0, 130040)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> ChoiceLabel(text, recomposer, changed or 1) }
    }
}

// Title line of the dialog mock-up.
fun LocationRationale(modifier: u_2, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-1034986767)
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        // This function never calls `g0`, so there is no matching `r(true)` after the text call.
        val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 40f, 0f, 2)
        val fullText = qh.e_2.u(R.string.allow_family_locator_to_use_your_location, composerImpl)
        val textColor = ColorTheme.dialogText
        val baseStyle = (composerImpl.j(d5_2.a) as c5_2).j
        // The style is style `j` from `d5_2.a`, copied through `TextStyle.b` with `j0_2.h` and
        // mask 16777211.
        val footnoteStyle = TextStyle.b(baseStyle, 0L, 0L, j0_2.h, null, 0L, null, 0, 0L, null, null, 16777211)
        val textAlign = g5.x_2.e
        t4_2.b(fullText, paddedModifier, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, footnoteStyle, composerImpl, 384, 0, 130040)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> LocationRationale(modifier, recomposer, changed or 1) }
    }
}

// Icon with a caption below it.
fun AccuracyOption(iconRes: Int, labelRes: Int, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-374143546)
    // `changed` is used directly with no parameter checks; both callers pass 54, and 54 and 0x13
    // is 18, so the second argument is false and bit 0 is clear.
    if (composerImpl.S(changed and 1, (changed and 0x13) != 18)) {
        val modifierCompanion = r_2.a
        // `c_2.r` receives `null` and 3, and the column centers with `b2.j_2.c` and `k3.d_2.o`
        // using flags 48.
        val modifier = androidx.compose.foundation.layout.c_2.r(modifierCompanion, null, 3)
        val measurePolicy = b2.t_2.a(b2.j_2.c, k3.d_2.o, composerImpl, 48)
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, modifier)
        val constructor = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        d0.d_2.c(q4.b_2.a(iconRes, composerImpl, 6), null, modifierCompanion, null, null, 0f, null, composerImpl, 432, 120)
        // Only the second position of `a_2.q` carries 8f, which sets the caption apart from the
        // icon above it.
        val paddedModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0f, 8f, 0f, 0f, 13)
        val label = qh.e_2.u(labelRes, composerImpl)
        val textColor = ColorTheme.textPrimary
        val baseStyle = (composerImpl.j(d5_2.a) as c5_2).m
        val textStyle = TextStyle.b(baseStyle, 0L, 0L, j0_2.h, null, 0L, null, 0, 0L, null, null, 16777211)
        val textAlign = g5.x_2.e
        t4_2.b(label, paddedModifier, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, textStyle, composerImpl, 432, 0, 130040)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> AccuracyOption(iconRes, labelRes, recomposer, changed or 1) }
    }
}

// Row with the precise and approximate options.
fun AccuracyOptions(modifier: u_2, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-860513131)
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val modifier2 = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
        // The row's policy comes from `w1_2.a`, built from `b2.h_2(20f, true, ...)` and
        // `k3.d_2.k`.
        val measurePolicy = w1_2.a(b2.h_2(20f, true, b2.b_2(k3.d_2.o, 0), null), k3.d_2.k, composerImpl, 6)
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, modifier2)
        val constructor = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        // Both cells get `changed` 54; the icon is passed as a raw integer and the caption as an R
        // string id.
        AccuracyOption(2131231870, R.string.precise, composerImpl, 54)
        AccuracyOption(2131230921, R.string.approximate, composerImpl, 54)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> AccuracyOptions(modifier, recomposer, changed or 1) }
    }
}

// Location pin illustration.
fun LocationPin(modifier: u_2, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(410616932)
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        // `dirty shl 6 and 0x380 or 0x30` moves the `modifier` bits to bits 7–9 (4 becomes 0x100
        // and 2 becomes 0x80) and adds the fixed bits 0x30.
        d0.d_2.c(
            q4.b_2.a(R.drawable.ic_location_access_pin, composerImpl, 6), null, modifier, null, null, 0f, null, composerImpl,
            dirty shl 6 and 0x380 or 0x30, 120
        )
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> LocationPin(modifier, recomposer, changed or 1) }
    }
}

// Policy text whose "policy" annotated span is an underlined clickable link.
fun PrivacyPolicyText(onPrivacyClick: () -> Unit, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(-464920211)
    // `h(onPrivacyClick)` is consulted only when bits 1–2 of `changed` are both zero; the caller
    // passes 2 or 4, so in that path `dirty` is simply `changed`.
    val dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onPrivacyClick)) 4 else 2) or changed
    } else {
        changed
    }
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        // The raw text is fetched with `context.getText` only when the read slot equals `p_2.a`,
        // so span information from the resource is kept in the CharSequence.
        var textSlot = composerImpl.N()
        val empty = p_2.a
        if (textSlot == empty) {
            textSlot = context.getText(R.string.find_me_policy_desc)
            composerImpl.n0(textSlot)
        }
        val sequence = textSlot as CharSequence
        // The annotated text is rebuilt when `f(sequence)` reports true or when its slot equals
        // `p_2.a`; otherwise the stored AnnotatedString is reused.
        val textChanged = composerImpl.f(sequence)
        var annotatedSlot = composerImpl.N()
        if (textChanged || annotatedSlot == empty) {
            val builder = androidx.compose.ui.text.AnnotatedString.a_2(0, 1, null)
            // The plain string is appended first, so span offsets taken from `sequence` index the
            // same characters in the builder.
            builder.c(sequence.toString())
            // Text that is not Spanned yields an AnnotatedString with no link at all.
            if (sequence is Spanned) {
                val spans = sequence.getSpans(0, sequence.length, Annotation::class.java)
                for (annotation in spans) {
                    val spanStart = sequence.getSpanStart(annotation)
                    val spanEnd = sequence.getSpanEnd(annotation)
                    // Only the annotation's value is compared, not its key; spans with other
                    // values are skipped, and several "policy" spans each become a separate link.
                    if (annotation.value == "policy") {
                        val linkColor = ColorTheme.accent
                        val underline = y_2.d
                        val linkStyle = p0_2(
                            linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null,
                            null, null, 61438, null
                        )
                        val linkStyles = x0_2(linkStyle, null, null, null, 14, null)
                        // Each link item uses the accent color with `y_2.d` decoration, covers
                        // `spanStart` to `spanEnd`, and calls `onPrivacyClick` when triggered.
                        builder.a(v4.q_2.a_2("policy", linkStyles) { onPrivacyClick() }, spanStart, spanEnd)
                    }
                }
            }
            // `builder.g()` produces the AnnotatedString, which is stored with `n0` for reuse on
            // later passes.
            annotatedSlot = builder.g()
            composerImpl.n0(annotatedSlot)
        }
        val annotatedText = annotatedSlot as androidx.compose.ui.text.AnnotatedString
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(r_2.a, 24f)
        val baseStyle = (composerImpl.j(d5_2.a) as c5_2).n
        val textStyle = TextStyle.b(baseStyle, 0L, 0L, j0_2.h, null, 0L, null, 0, 0L, null, null, 16777211)
        val textColor = ColorTheme.accent
        val textAlign = g5.x_2.e
        // The annotated overload `t4_2.c` is used here, whereas the other text calls use `t4_2.b`
        // with plain strings.
        t4_2.c(annotatedText, paddedModifier, textColor, 0L, 0L, g5.x_2(textAlign), 0L, 0, false, 0, 0, null, null, textStyle, composerImpl, 432, 0, 261112)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> PrivacyPolicyText(onPrivacyClick, recomposer, changed or 1) }
    }
}

// Dialog surface with rounded top corners and a shadow.
fun DialogBackground(modifier: u_2, composer: q_2, changed: Int) {
    val composerImpl = composer as t_2
    composerImpl.e0(186191976)
    val dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
        val backgroundColor = ColorTheme.dialogBackground
        val cornerRadius = 16f
        // `g2.f_2.d` gets 16f for its first two values and 0f for the last two, with mask 12.
        val backgroundModifier = androidx.compose.foundation.a_2.b(modifier, backgroundColor, g2.f_2.d(cornerRadius, cornerRadius, 0f, 0f, 12))
        val measurePolicy = o_2.d(k3.d_2.b, false)
        val currentHashCode = composerImpl.T.hashCode()
        val localCompositionOf = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, backgroundModifier)
        val constructor = k4.k_2.b
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) { composerImpl.k(constructor) } else { composerImpl.q0() }
        d0_2.s(composerImpl, measurePolicy, k4.k_2.g)
        d0_2.s(composerImpl, localCompositionOf, k4.k_2.f)
        val setter = k4.k_2.j
        if (composerImpl.S || composerImpl.N() != currentHashCode) { val compose = currentHashCode; HashUtils.setCompositeKeyHash(compose, composerImpl, compose, setter) }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)
        // The same `modifier` is applied twice: once to the outer box with the background, and
        // again inside through `f0_2.z` with 100f and the same shape.
        o_2.a(f0_2.z(modifier, 100f, g2.f_2.d(cornerRadius, cornerRadius, 0f, 0f, 12), 0L, 0L, 28), composerImpl, 0)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> DialogBackground(modifier, recomposer, changed or 1) }
    }
}

// Explains what the location is used for.
fun PositionNote(changed: Int, composer: q_2) {
    val composerImpl = composer as t_2
    composerImpl.e0(877404110)
    // The check is `changed != 0` instead of a parameter mask; the caller passes 0, so the second
    // argument is false, and the restart lambda passes 1.
    if (composerImpl.S(changed and 1, changed != 0)) {
        val modifier = androidx.compose.foundation.layout.c_2.d(r_2.a, 1f)
        val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 20f, 0f, 2)
        val noteText = qh.e_2.u(R.string.used_to_show_your_position_and_places_on_the_map, composerImpl)
        val textColor = ColorTheme.textPrimary
        val textStyle = (composerImpl.j(d5_2.a) as c5_2).m
        val textAlign = g5.x_2.e
        t4_2.b(noteText, paddedModifier, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, textStyle, composerImpl, 432, 0, 130040)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> PositionNote(changed or 1, recomposer) }
    }
}

// Screen headline.
fun LocationAccessText(changed: Int, composer: q_2) {
    val composerImpl = composer as t_2
    composerImpl.e0(1664696458)
    // The headline uses the same `changed != 0` check as PositionNote, because it takes no
    // parameters beyond the composer.
    if (composerImpl.S(changed and 1, changed != 0)) {
        val modifier = androidx.compose.foundation.layout.c_2.d(r_2.a, 1f)
        val paddedModifier = androidx.compose.foundation.layout.a_2.o(modifier, 20f, 0f, 2)
        val headlineText = qh.e_2.u(R.string.allow_location_access, composerImpl)
        val textColor = ColorTheme.textPrimary
        val baseStyle = (composerImpl.j(d5_2.a) as c5_2).e
        // The headline style is style `e` with `j0_2.i`, whereas the other styled texts here use
        // `j0_2.h`.
        val textStyle = TextStyle.b(baseStyle, 0L, 0L, j0_2.i, null, 0L, null, 0, 0L, null, null, 16777211)
        val textAlign = g5.x_2.e
        t4_2.b(headlineText, paddedModifier, textColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0, textStyle, composerImpl, 432, 0, 130040)
    } else {
        composerImpl.V()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { recomposer: q_2, _: Int -> LocationAccessText(changed or 1, recomposer) }
    }
}
