/*
 * Builds the QR scanning screen and its top bar as compiled composables that take a composer and a
 * changed bitmask. QrScanContent creates each value once, when its slot holds the empty sentinel.
 * These values are state holders, a coroutine scope, the main executor, a camera controller set to
 * v_2.c and a ZXing reader limited to QR codes. The controller, reader, executor, scope, three
 * state holders and onQrCodeScanned go to CameraBindingEffect. That effect is rebuilt whenever the
 * h checks or onQrCodeScanned's dirty bits report a change. The screen is then laid out through
 * ScannerLayoutContent, which shares the controller and the scanned and flash states.
 * ScannerTopBar draws a back icon, a title and a flash icon whose image and click object follow
 * isFlashOn.
 */
@file:Suppress("UNCHECKED_CAST")

package app.qr

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.x0_2
import androidx.compose.runtime.y1
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.b0_2
import b2.w1_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.brilabex.garvivo.android.R
import app.transport.v_2
import i4.h0_2
import java.util.concurrent.Executor
import k3.u_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import r3.g1_2
import v2.c5_2
import v2.d5_2
import v2.t4_2
import app.scanner.TopBarRecompose
import ui.theme.AppColors

fun QrScanContent(
    onClose: () -> Unit,
    onEnterCode: () -> Unit,
    onQrCodeScanned: (String) -> Unit,
    composer: androidx.compose.runtime.q_2?,
    changed: Int
) {
    val composerImpl = composer as t_2
    composerImpl.e0(1333808391)
    // Each callback gets two bits: onClose 4 or 2, onEnterCode 32 or 16, onQrCodeScanned 256 or
    // 128, the higher one when h returns true. With changed 0 and all false, dirty is 2|16|128 =
    // 146.
    val dirty = changed or
        (if (composerImpl.h(onClose)) 4 else 2) or
        (if (composerImpl.h(onEnterCode)) 32 else 16) or
        (if (composerImpl.h(onQrCodeScanned)) 256 else 128)
    // Skip the body when none of the parameters changed
    if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
        val empty = androidx.compose.runtime.p_2.a

        // Every stored value below follows one pattern. The object returned by N is compared by
        // identity with empty, and only then is a new value built and handed to n0; otherwise the
        // returned object is reused.
        var scannedSlot = composerImpl.N()
        if (scannedSlot === empty) {
            // scannedState starts false and is shared by CameraBindingEffect and
            // ScannerLayoutContent.
            scannedSlot = d0_2.p(false)
            composerImpl.n0(scannedSlot)
        }
        val scannedState = scannedSlot as y1

        val overlayColor = g1_2.c(1714565682)
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val lifecycleOwner = composerImpl.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as b0_2

        var scopeSlot = composerImpl.N()
        if (scopeSlot === empty) {
            scopeSlot = x0_2.h(EmptyCoroutineContext, composerImpl)
            composerImpl.n0(scopeSlot)
        }
        val coroutineScope = scopeSlot as CoroutineScope

        var executorSlot = composerImpl.N()
        if (executorSlot === empty) {
            // Fetched once; a null result would throw at the !! cast below.
            executorSlot = c6.b_2.getMainExecutor(context)
            composerImpl.n0(executorSlot)
        }
        val executor = (executorSlot as Executor?)!!

        var controllerSlot = composerImpl.N()
        if (controllerSlot === empty) {
            // The selector is applied only at creation, and later passes reuse the stored
            // controller without rechecking it.
            val newController = androidx.camera.view.LifecycleCameraController(context)
            controllerSlot = newController
            val selector = v_2.c
            ac.k_2.o()
            if (newController.a !== selector) {
                val lensFacing: Int? = selector.b()
                // Throws when d.H() returns 3 and the selector reports a lens facing that is
                // neither null nor 0. The message ties 3 to a screen flash mode that needs a front
                // camera, so a null facing passes.
                if (newController.d.H() == 3 && lensFacing != null && lensFacing != 0) {
                    throw IllegalStateException("Not a front camera despite setting FLASH_MODE_SCREEN")
                }
                // The old selector is kept to pass, with the controller, into the hk.k_2 object
                // given to k. When n is null, only the field is replaced.
                val previousSelector = newController.a
                newController.a = selector
                val provider = newController.n
                if (provider != null) {
                    provider.b(newController.c, newController.d, newController.g, newController.h)
                    newController.k(hk.k_2(7, controllerSlot, previousSelector))
                }
            }
            composerImpl.n0(controllerSlot)
        }
        val controller = controllerSlot as androidx.camera.view.LifecycleCameraController

        var flashSlot = composerImpl.N()
        if (flashSlot === empty) {
            flashSlot = d0_2.p(false)
            composerImpl.n0(flashSlot)
        }
        val flashOnState = flashSlot as y1

        var lastResultSlot = composerImpl.N()
        if (lastResultSlot === empty) {
            lastResultSlot = d0_2.p(null)
            composerImpl.n0(lastResultSlot)
        }
        val lastResultState = lastResultSlot as y1

        var lastFrameSlot = composerImpl.N()
        if (lastFrameSlot === empty) {
            lastFrameSlot = d0_2.p(null)
            composerImpl.n0(lastFrameSlot)
        }
        val lastFrameState = lastFrameSlot as y1

        // Reader restricted to QR codes only
        var readerSlot = composerImpl.N()
        if (readerSlot === empty) {
            // Hints are set only inside this block, so the reused reader keeps the formats it was
            // built with.
            val newReader = MultiFormatReader()
            readerSlot = newReader
            val formats = listOf(BarcodeFormat.QR_CODE)
            newReader.setHints(mapOf(Pair(DecodeHintType.POSSIBLE_FORMATS, formats)))
            composerImpl.n0(readerSlot)
        }
        val reader = readerSlot as MultiFormatReader

        // 0x380 covers onQrCodeScanned's pair. With changed 0 and that callback reported
        // different, dirty is 2|16|256 = 274 and masks to 256, forcing a new effect; when
        // unchanged, 146 masks to 128.
        val effectInvalid = composerImpl.h(controller) or
            composerImpl.h(lifecycleOwner) or
            composerImpl.h(executor) or
            composerImpl.h(reader) or
            composerImpl.h(coroutineScope) or
            ((dirty and 0x380) == 256)
        var effectSlot = composerImpl.N()
        if (effectInvalid || effectSlot === empty) {
            // lastResultState and lastFrameState, both starting null, reach only this effect and
            // not the layout.
            val effect = CameraBindingEffect(
                controller,
                lifecycleOwner,
                executor,
                reader,
                coroutineScope,
                lastResultState,
                lastFrameState,
                scannedState,
                onQrCodeScanned,
                null
            )
            composerImpl.n0(effect)
            effectSlot = effect
        }
        // The stored effect, new or reused, is passed here in the compiled form of a suspend
        // lambda over CoroutineScope, with Unit as the key.
        x0_2.d(composerImpl, Unit, effectSlot as Function2<CoroutineScope, Continuation<in Unit>, Any?>)

        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        // This outer group is matched by the final r(false) after the layout call, and each inner
        // -3687241 group wraps a single slot block.
        composerImpl.d0(-270267587)
        composerImpl.d0(-3687241)
        var measurerSlot = composerImpl.N()
        if (measurerSlot === empty) {
            measurerSlot = n5.v_2()
            composerImpl.n0(measurerSlot)
        }
        composerImpl.r(false)
        val measurer = measurerSlot as n5.v_2

        composerImpl.d0(-3687241)
        var layoutScopeSlot = composerImpl.N()
        if (layoutScopeSlot === empty) {
            layoutScopeSlot = n5.p_2()
            composerImpl.n0(layoutScopeSlot)
        }
        composerImpl.r(false)
        val layoutScope = layoutScopeSlot as n5.p_2

        composerImpl.d0(-3687241)
        var remeasureSlot = composerImpl.N()
        if (remeasureSlot === empty) {
            remeasureSlot = d0_2.p(false)
            composerImpl.n0(remeasureSlot)
        }
        composerImpl.r(false)

        // Z returns a pair: the first item serves as the measure policy, and the second, a
        // no-argument callback, goes to ScannerLayoutContent.
        val policyPair = com.facebook.appevents.f_2.Z(layoutScope, remeasureSlot as y1, measurer, composerImpl)
        val measurePolicy = policyPair.first as i4.q0_2
        val onHelpersChanged = policyPair.second as Function0<Unit>
        // MeasurerSemantics wraps the same measurer that Z received, so layout and semantics share
        // one instance.
        h0_2.a(
            s4.q_2.b(fillMaxSize, false, MeasurerSemantics(measurer)),
            g3.e_2.b(
                -819894182,
                composerImpl,
                ScannerLayoutContent(
                    layoutScope,
                    6,
                    onHelpersChanged,
                    controller,
                    overlayColor,
                    onClose,
                    onEnterCode,
                    scannedState,
                    flashOnState
                )
            ),
            measurePolicy,
            composerImpl,
            48
        )
        composerImpl.r(false)
    } else {
        composerImpl.V()
    }
    // The restart object captures the three callbacks and the caller's changed mask, not dirty.
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        restartScope.d = com.applovin.mediation.adapters.d_2(onClose, onEnterCode, onQrCodeScanned, changed, 10)
    }
}

fun ScannerTopBar(
    modifier: u_2,
    isFlashOn: Boolean,
    onFlashToggle: (Boolean) -> Unit,
    onBack: () -> Unit,
    composer: androidx.compose.runtime.q_2?,
    changed: Int
) {
    val composerImpl = composer as t_2
    composerImpl.e0(-1973814394)
    // Four pairs: modifier 4/2 via f, isFlashOn 32/16 via g, onFlashToggle 256/128 and onBack
    // 2048/1024 via h.
    val dirty = changed or
        (if (composerImpl.f(modifier)) 4 else 2) or
        (if (composerImpl.g(isFlashOn)) 32 else 16) or
        (if (composerImpl.h(onFlashToggle)) 256 else 128) or
        (if (composerImpl.h(onBack)) 2048 else 1024)
    // 1170 = 1024|128|16|2 is the masked value when every pair takes its lower bit and bit 0 is
    // clear.
    if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
        val verticalAlignment = k3.d_2.l
        val rowPolicy = w1_2.a(b2.j_2.f, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = vp.h_2.K(composerImpl, modifier)
        val nodeFactory = k4.k_2.b
        // When a is null, d0_2.k runs and a NullPointerException follows, so no row is emitted.
        if (composerImpl.a == null) {
            d0_2.k()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        d0_2.s(composerImpl, rowPolicy, k4.k_2.g)
        d0_2.s(composerImpl, localMap, k4.k_2.f)
        val setKeyHash = k4.k_2.j
        // The key hash is passed to ls.i.v when S is set or the value from N differs from it.
        if (composerImpl.S || composerImpl.N() != keyHash) {
            ls.i.v(keyHash, composerImpl, keyHash, setKeyHash)
        }
        d0_2.s(composerImpl, materializedModifier, k4.k_2.d)

        // Back button
        val base = k3.r_2.a
        // The back icon is fixed at 36 and padded by 4 after its click wrapper, while the flash
        // icon uses the bare base padded by 8.
        val backSize = androidx.compose.foundation.layout.c_2.k(base, 36f)
        // 0x1c00 covers onBack's pair: 2048 rebuilds the click object wrapping onBack, while 1024
        // keeps the stored one.
        val backChanged = (dirty and 0x1c00) == 2048
        var backClick = composerImpl.N()
        val empty = androidx.compose.runtime.p_2.a
        if (backChanged || backClick === empty) {
            backClick = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.k_2(1, onBack)
            composerImpl.n0(backClick)
        }
        val backModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.c_2.d(backSize, false, null, null, backClick as Function0<Unit>, 15),
            4f
        )
        val backPainter = q4.b_2.a(R.drawable.arrow_back, composerImpl, 6)
        val contentScale = i4.m_2.b
        d0.d_2.c(backPainter, null, backModifier, null, contentScale, 0.0f, null, composerImpl, 24624, 104)

        // Title
        val titleModifier = androidx.compose.foundation.layout.c_2.r(base, null, 3)
        val title = qh.e_2.u(R.string.scan_qr_code, composerImpl)
        // The title style starts from the theme's h style read through d5_2.a, with ac.k_2.z(16)
        // as its third argument.
        val titleStyle = androidx.compose.ui.text.TextStyle.b(
            (composerImpl.j(d5_2.a) as c5_2).h,
            0L,
            ac.k_2.z(16),
            null,
            null,
            0L,
            null,
            0,
            0L,
            null,
            null,
            16777213
        )
        val titleColor = AppColors.AppBarContent
        val textAlign = g5.x_2.e
        t4_2.b(
            title, titleModifier, titleColor, 0L, null, null, 0L, null, g5.x_2(textAlign), 0L, 0, false, 0, 0,
            titleStyle, composerImpl, 432, 0, 130040
        )

        // Flash icon
        val flashChanged = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var flashClick = composerImpl.N()
        if (flashChanged || flashClick === empty) {
            flashClick = f2.b_2(onFlashToggle, isFlashOn, 2)
            composerImpl.n0(flashClick)
        }
        val flashModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.c_2.d(base, false, null, null, flashClick as Function0<Unit>, 15),
            8f
        )
        val flashPainter: androidx.compose.ui.graphics.painter.Painter
        // Each branch opens a c0 group with its own key before loading its drawable, and the
        // r(false) below closes whichever one ran.
        if (!isFlashOn) {
            composerImpl.c0(-1087110198)
            flashPainter = q4.b_2.a(R.drawable.ic_flash_off, composerImpl, 6)
        } else {
            composerImpl.c0(-1087108730)
            flashPainter = q4.b_2.a(R.drawable.ic_flash, composerImpl, 6)
        }
        composerImpl.r(false)
        d0.d_2.c(flashPainter, null, flashModifier, null, contentScale, 0.0f, null, composerImpl, 24624, 104)
        composerImpl.r(true)
    } else {
        composerImpl.V()
    }
    val restartScope = composerImpl.t()
    if (restartScope != null) {
        // TopBarRecompose receives the four original arguments and changed, not dirty.
        restartScope.d = TopBarRecompose(modifier, isFlashOn, onFlashToggle, onBack, changed)
    }
}
