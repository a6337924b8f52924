/*
 * Builds an onboarding screen directly against the Compose runtime. ArrivalContent emits a root
 * box that holds a background image, a column of two animated notification rows and a bottom
 * column with a headline, body text and a continue button. A remembered counter starts at -1 and
 * drives the rows and the button. A CounterTickCoroutine effect raises the counter to 0 and then
 * to 1, one second apart, which shows the first row, then the second row, and enables the button.
 * On click, the button calls onContinue when the remembered notification-permission flag is true,
 * and otherwise launches the POST_NOTIFICATIONS request.
 */
package app.arrival

import android.content.Context
import android.os.Build
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.room.p0_2
import com.brilabex.garvivo.android.R
import o3.f1_2
import o3.w1_2
import s1.i1_2
import s1.r0_2
import s1.y0_2
import androidx.compose.ui.text.TextStyle
import t2.h3_2
import t2.i3_2
import t2.z2_2
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope

object ArrivalScreens {

    /**
     * Wraps one card in an animated-visibility call driven by visible. The card body is a kind-0
     * ComposeLambda, which is built with time, title and message in that order, not in this
     * method's parameter order.
     */
    fun NotificationRow(
        modifier: h3.u_2,
        title: String,
        message: s4.c_2,
        time: String,
        visible: Boolean,
        composer: androidx.compose.runtime.q_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.u_2
        composerImpl.e0(-1527796335)
        // Each checked parameter gets a two-value flag in its own slot: title 32 or 16, message
        // 256 or 128, visible 16384 or 8192. The higher value is used when the composer's check
        // returns true. Modifier and time get no flag here, so their slots come only from changed.
        // Both callers pass 3078, which is 2+4 for the modifier slot and 1024+2048 for the time
        // slot.
        val dirty = changed or
            (if (composerImpl.f(title)) 32 else 16) or
            (if (composerImpl.f(message)) 256 else 128) or
            (if (composerImpl.g(visible)) 16384 else 8192)
        // 0x2493 is 9363: bit 0 plus the lower flag of each slot (2, 16, 128, 1024, 8192). The
        // second argument is false only when the masked value is 9362. Example: 3078 with 16, 128
        // and 8192 added masks to 2+16+128+1024+8192 = 9362, so only V() runs.
        if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
            val enter = androidx.compose.animation.j_2.b(null, 3)
            // Both conditions are constants. 1 and 7 is 1, so scaleSpec is always built. 7 and 2
            // is 2, so initialScale is 0.0f.
            val scaleSpec = if ((1 and 7) != 0) t1.k_2.b(0.0f, 400.0f, null, 5) else null
            val initialScale = if ((7 and 2) == 0) 0.92f else 0.0f
            val pivot = w1_2.c
            androidx.compose.animation.h_2.b(
                visible,
                modifier,
                enter.b(r0_2(i1_2(null, null, null, y0_2(initialScale, pivot, scaleSpec, null), false, null, 55, null))),
                null,
                null,
                d3.f_2.e(-1724988823, composerImpl, ComposeLambda(time, title, message, 0)),
                composerImpl,
                ((dirty shr 12) and 0xe) or 0x301b0,
                24,
            )
        } else {
            composerImpl.V()
        }
        // The restart scope, when present, receives a PermissionRowContent holding the same
        // arguments and the caller's changed value rather than dirty.
        val restartScope = composerImpl.t()
        if (restartScope != null) {
            restartScope.d = PermissionRowContent(modifier, title, message, time, visible, changed)
        }
    }

    fun ArrivalContent(
        alreadyPurchased: Boolean,
        onContinue: () -> Unit,
        composer: androidx.compose.runtime.q_2,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.u_2
        composerImpl.e0(1030990843)
        val applier = composerImpl.a
        // alreadyPurchased takes 4 or 2 from g(), and onContinue takes 32 or 16 from h(). The mask
        // 0x13 keeps bits 1, 2 and 16, so the else branch runs only when both parameters got their
        // lower flag and bit 0 is clear, giving 18.
        val dirty = changed or
            (if (composerImpl.g(alreadyPurchased)) 4 else 2) or
            (if (composerImpl.h(onContinue)) 32 else 16)
        if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
            val fill = androidx.compose.foundation.layout.c_2.c
            val colorScheme = t2.n_2.a
            val rootModifier = androidx.compose.foundation.a_2.b(
                fill,
                (composerImpl.j(colorScheme) as t2.m_2).p,
                f1_2.a,
            )

            // Root box: background image, notification rows and bottom column
            val boxPolicy = a2.o_2.d(h3.d_2.b, false)
            // Each node below follows the same order: capture the hash and locals, call f0(), then
            // set the policy, locals, hash and modifier. The hash is written only when S is set or
            // the stored N() value differs.
            val rootHash = composerImpl.T.hashCode()
            val rootLocals = composerImpl.l()
            val rootMaterialized = com.facebook.appevents.g_2.A(composerImpl, rootModifier)
            val nodeConstructor = h4.k_2.b
            if (applier == null) {
                androidx.compose.runtime.g0_2.k()
            }
            // Every f0() in this body is matched by a later r(true). The rows column closes first,
            // then the bottom column, then this root box, so any node added or removed must keep
            // that nesting balanced.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = h4.k_2.g
            androidx.compose.runtime.g0_2.s(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocals = h4.k_2.f
            androidx.compose.runtime.g0_2.s(composerImpl, rootLocals, setLocals)
            val setCompositeHash = h4.k_2.j
            if (composerImpl.S || composerImpl.N() != rootHash) {
                me.d_2.r(rootHash, composerImpl, rootHash, setCompositeHash)
            }
            val setModifier = h4.k_2.d
            androidx.compose.runtime.g0_2.s(composerImpl, rootMaterialized, setModifier)

            val emptyModifier = Modifier
            val imageFill = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val boxAlignment = h3.d_2.c
            val boxScope = androidx.compose.foundation.layout.a_2.a
            val imageModifier = boxScope.a(imageFill, boxAlignment)
            val background = n4.b_2.a(2131231010, composerImpl, 6)
            th.f0_2.a(background, null, imageModifier, null, f4.i.b, 0.0f, null, composerImpl, 24624, 104)

            // Counter starts at -1; each tick reveals the next notification row
            var counterSlot = composerImpl.N()
            val emptySlot = androidx.compose.runtime.p_2.a
            // The counter object is created only while N() yields the empty marker, then reused.
            // It therefore survives recomposition, and the tick effect keeps mutating the same
            // instance.
            if (counterSlot == emptySlot) {
                counterSlot = androidx.compose.runtime.g0_2.m(-1)
                composerImpl.m0(counterSlot)
            }
            val counter = counterSlot as y1_2
            val ctx = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context

            val rowsFill = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val rowsModifier = boxScope.a(
                androidx.compose.foundation.layout.b_2.m(rowsFill, 0.0f, 180f, 0.0f, 0.0f, 13),
                boxAlignment,
            )
            val verticalArrangement = a2.k_2.c
            val horizontalAlignment = h3.d_2.n
            val rowsPolicy = a2.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val rowsHash = composerImpl.T.hashCode()
            val rowsLocals = composerImpl.l()
            val rowsMaterialized = com.facebook.appevents.g_2.A(composerImpl, rowsModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.g0_2.s(composerImpl, rowsPolicy, setMeasurePolicy)
            androidx.compose.runtime.g0_2.s(composerImpl, rowsLocals, setLocals)
            if (composerImpl.S || composerImpl.N() != rowsHash) {
                me.d_2.r(rowsHash, composerImpl, rowsHash, setCompositeHash)
            }
            androidx.compose.runtime.g0_2.s(composerImpl, rowsMaterialized, setModifier)

            // The effect is rebuilt when alreadyPurchased's slot reads 4, when h(ctx) is true, or
            // on first composition. Otherwise the stored coroutine keeps its earlier counter and
            // context.
            val effectChanged = ((dirty and 0xe) == 4) or composerImpl.h(ctx)
            var effect = composerImpl.N()
            if (effectChanged || effect == emptySlot) {
                // When enabled, the coroutine waits one second and sets the counter to 0, then
                // waits again and sets it to 1. When alreadyPurchased is false it returns at once,
                // the counter stays -1, both rows stay hidden and the button's enabled flag stays
                // false.
                effect = CounterTickCoroutine(alreadyPurchased, ctx, counter)
                composerImpl.m0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            z0_2.c(composerImpl, alreadyPurchased, effect as suspend (CoroutineScope) -> Unit)

            val horizontalPadding = 32f
            val verticalPadding = 4f
            val firstRowFill = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.b_2.j(emptyModifier, horizontalPadding, verticalPadding),
                1.0f,
            )
            val rowHeight = 64f
            val firstRowModifier = androidx.compose.foundation.layout.c_2.e(firstRowFill, rowHeight)
            val firstTitle = th.f0_2.r(R.string.notification_user_title, composerImpl)
            val counterState = counter as u3_2
            // The first row needs counter 0, which comes after the first tick. The second row and
            // the button both need counter 1.
            val firstVisible = counterState.h() >= 0
            // getText keeps the string resource's styling spans, and that CharSequence is what
            // mr.a_2.b receives.
            val firstText = ctx.getText(R.string.left_work_bold)
            NotificationRow(firstRowModifier, firstTitle, mr.a_2.b(firstText, null), "12:45PM", firstVisible, composerImpl, 3078)

            val secondRowModifier = androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.b_2.j(emptyModifier, horizontalPadding, verticalPadding),
                    1.0f,
                ),
                rowHeight,
            )
            val secondVisible = counterState.h() >= 1
            val secondTitle = th.f0_2.r(R.string.notification_user_title, composerImpl)
            val secondText = ctx.getText(R.string.arrived_at_unknown_bar)
            NotificationRow(secondRowModifier, secondTitle, mr.a_2.b(secondText, null), "4:23PM", secondVisible, composerImpl, 3078)
            // Closes the rows column, so the bottom column opened next is its sibling inside the
            // root box.
            composerImpl.r(true)

            // Bottom column: texts and continue button
            val bottomModifier = a2.e_2.g(fill)
            val bottomPolicy = a2.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            val bottomHash = composerImpl.T.hashCode()
            val bottomLocals = composerImpl.l()
            val bottomMaterialized = com.facebook.appevents.g_2.A(composerImpl, bottomModifier)
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.g0_2.s(composerImpl, bottomPolicy, setMeasurePolicy)
            androidx.compose.runtime.g0_2.s(composerImpl, bottomLocals, setLocals)
            if (composerImpl.S || composerImpl.N() != bottomHash) {
                me.d_2.r(bottomHash, composerImpl, bottomHash, setCompositeHash)
            }
            androidx.compose.runtime.g0_2.s(composerImpl, bottomMaterialized, setModifier)
            a2.e_2.a(composerImpl, a2.w_2.a(emptyModifier, 1.0f))

            val headlineModifier = androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f)
            val headline = th.f0_2.r(R.string.turn_on_notification_to_stay_updated, composerImpl)
            val headlineColor = (composerImpl.j(colorScheme) as t2.m_2).q
            val typography = i3_2.a
            val headlineBase = (composerImpl.j(typography) as h3_2).f
            val headlineStyle = TextStyle.b(headlineBase, 0L, 0L, FontWeight.W900, null, 0L, null, 0, 0L, null, null, 16777211)
            val textAlign = d5.x_2.e
            z2_2.b(
                headline, headlineModifier, headlineColor, 0L, 0L, null, d5.x_2(textAlign), 0L, 0, false, 0, 0,
                headlineStyle, composerImpl, 48, 0, 130040,
            )

            val bodyModifier = androidx.compose.foundation.layout.b_2.j(
                androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f),
                24f,
                16f,
            )
            val body = th.f0_2.r(R.string.know_where_they_come, composerImpl)
            val bodyColor = (composerImpl.j(lr.e_2.b) as lr.b_2).a
            val bodyStyle = TextStyle.b(
                (composerImpl.j(typography) as h3_2).j, 0L, wb.k_2.F(12), null, null, 0L, null, 0, 0L, null, null,
                16777213,
            )
            z2_2.b(
                body, bodyModifier, bodyColor, 0L, 0L, null, d5.x_2(textAlign), 0L, 0, false, 0, 0,
                bodyStyle, composerImpl, 0, 0, 130040,
            )

            val permissionContract = ActivityResultContracts.RequestPermission()
            // Bits 0x70 are onContinue's slot. A value of 32 rebuilds both the permission result
            // callback and the click lambda.
            val onContinueBits = dirty and 0x70
            val onContinueUpdated = onContinueBits == 32
            var resultCallback = composerImpl.N()
            if (onContinueUpdated || resultCallback == emptySlot) {
                // The callback wraps onContinue and goes, together with the RequestPermission
                // contract, to wb.k_2.M, whose result is used as the launcher.
                resultCallback = p0_2(2, onContinue)
                composerImpl.m0(resultCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val launcher = wb.k_2.M(permissionContract, resultCallback as Function1<Any?, Any?>, composerImpl)

            var permissionSlot = composerImpl.N()
            if (permissionSlot == emptySlot) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // start with true. On 33+, the flag compares checkSelfPermission with 0
                // (PERMISSION_GRANTED). It is computed once, while the slot is empty, and this
                // function never writes it again.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionSlot = androidx.compose.runtime.g0_2.p(
                        ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") == 0,
                    )
                } else {
                    permissionSlot = androidx.compose.runtime.g0_2.p(true)
                }
                composerImpl.m0(permissionSlot)
            }
            val permissionGranted = permissionSlot as a2_2

            val buttonEnabled = counterState.h() >= 1
            val buttonModifier = androidx.compose.foundation.layout.b_2.m(emptyModifier, 0.0f, 0.0f, 0.0f, 50f, 7)
            val buttonText = th.f0_2.r(R.string.btn_text_continue, composerImpl)
            val onClickChanged = onContinueBits == 32
            val clickUpdated = composerImpl.h(launcher) or onClickChanged
            var onClick = composerImpl.N()
            if (clickUpdated || onClick == emptySlot) {
                // permissionGranted.value is read at click time. When it is true, onContinue runs;
                // otherwise the permission request is launched.
                onClick = { if (permissionGranted.value == true) onContinue() else launcher.launch("android.permission.POST_NOTIFICATIONS") }
                composerImpl.m0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            jt.s_2.g(6, 4, composerImpl, buttonModifier, null, buttonText, onClick as Function0<Any?>, buttonEnabled)
            // The first r(true) closes the bottom column, and the second closes the root box.
            composerImpl.r(true)
            composerImpl.r(true)
        } else {
            composerImpl.V()
        }
        val restartScope = composerImpl.t()
        if (restartScope != null) {
            restartScope.d = ArrivalRestartLambda(alreadyPurchased, onContinue, changed, 0)
        }
    }

    /** The name the notification permission step calls [ArrivalContent] by. */
    @JvmStatic
    fun notificationPermissionScreen(permissionGranted: Boolean, onContinue: () -> Unit, composer: androidx.compose.runtime.q_2, changed: Int) =
        ArrivalContent(permissionGranted, onContinue, composer, changed)

    /** The name the row's restart lambda calls [NotificationRow] by. */
    @JvmStatic
    fun permissionRow(modifier: h3.u_2, title: String, message: s4.c_2, time: String, visible: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        NotificationRow(modifier, title, message, time, visible, composer as androidx.compose.runtime.q_2, changed)
}
