/*
 * Builds the QR scan screen from references taken from scope: a camera preview, a frame icon, four
 * backgroundColor masks around that frame, a top bar, an error text and an enter-code button. Each
 * constraint object and preview callback is built only when composerImpl.N() returns the empty
 * marker and is then stored with m0. The ones that capture frameRef or cameraController are also
 * rebuilt when f or h returns true for that value. isVisible sets both the frame tint and the
 * value passed to r0_2.n for the error text.
 */
package app.onboarding.qrscan

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.u_2
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.R
import d5.x_2
import androidx.compose.ui.Modifier
import androidx.camera.view.LifecycleCameraController
import jt.ActionButton
import k5.i
import k5.p_2
import app.theme.AppColors
import o3.a0_2
import o3.f1_2
import androidx.compose.ui.text.TextStyle
import t2.h3_2
import t2.i3_2
import t2.z2_2
import th.f0_2
import wb.k_2

class QrScanContent(
	val scope: p_2,
	changedFlags: Int,
	val onCodeFound: () -> Unit,
	val cameraController: LifecycleCameraController,
	val backgroundColor: Long,
	val onCloseClick: () -> Unit,
	val onConfirm: () -> Unit,
	val isVisible: androidx.compose.runtime.MutableState<Boolean>,
	val isTorchOn: androidx.compose.runtime.MutableState<Boolean>,
) : (q_2, Int) -> Unit {
	override fun invoke(composer: q_2, changed: Int) {
		// Skip the content when nothing changed and the composer allows skipping
		if (((changed and 0xb) xor 2) == 0 && (composer as u_2).B()) {
			(composer as u_2).V()
			// With changed = 2, (2 and 0xb) xor 2 is 0, so if B() is true, V() runs and nothing is
			// emitted; with changed = 3 the result is 1 and the content is built.
			return
		}
		val constraintScope = scope
		constraintScope.c()
		val composerImpl = composer as u_2
		composerImpl.c0(-911238172)
		// b is filled from b_2() only while it is null, so later calls reuse the same object.
		if (constraintScope.b == null) {
			constraintScope.b = constraintScope.b_2()
		}
		// frameRef, taken first, is the anchor passed to all four mask constraint classes and to
		// BelowAnchorConstraints.
		val frameRef = constraintScope.b()
		val previewRef = constraintScope.b()
		val topBarRef = constraintScope.b()
		val enterCodeRef = constraintScope.b()
		val topMaskRef = constraintScope.b()
		val bottomMaskRef = constraintScope.b()
		val startMaskRef = constraintScope.b()
		val endMaskRef = constraintScope.b()
		val errorTextRef = constraintScope.b()
		val fillMaxSize = c_2.c
		val empty = androidx.compose.runtime.p_2.a

		// Constraint objects that capture nothing need no check beyond the empty marker: they are
		// stored once and then reused.
		var previewConstraints = composerImpl.N()
		if (previewConstraints === empty) {
			previewConstraints = ParentEdgesConstraints
			composerImpl.m0(previewConstraints)
		}
		val previewModifier = p_2.a(fillMaxSize, previewRef, previewConstraints as (i) -> Unit)
		val controller = cameraController
		// h(controller) is called once for the factory and once for the update block, so a true
		// result rebuilds each of them with the new controller.
		val controllerChangedForFactory = composerImpl.h(controller)
		var previewFactory = composerImpl.N()
		if (controllerChangedForFactory || previewFactory === empty) {
			previewFactory = CameraPreviewFactory(controller, 0)
			composerImpl.m0(previewFactory)
		}
		val controllerChangedForUpdate = composerImpl.h(controller)
		var previewUpdate = composerImpl.N()
		if (controllerChangedForUpdate || previewUpdate === empty) {
			previewUpdate = CameraPreviewFactory(controller, 1)
			composerImpl.m0(previewUpdate)
		}
		// These casts hold because mode 0 of CameraPreviewFactory returns a PreviewView from a
		// Context, and mode 1 takes a PreviewView and returns Unit.
		androidx.compose.ui.viewinterop.a_2.a(
			previewFactory as (Context) -> PreviewView,
			previewModifier,
			previewUpdate as (PreviewView) -> Unit,
			composerImpl,
			0,
			0
		)

		val modifier = Modifier
		val frameSize = c_2.k(modifier, 240f)
		var frameConstraints = composerImpl.N()
		if (frameConstraints === empty) {
			frameConstraints = ParentFrameConstraints
			composerImpl.m0(frameConstraints)
		}
		val frameModifier = p_2.a(frameSize, frameRef, frameConstraints as (i) -> Unit)
		val frameIcon = n4.b_2.a(R.drawable.ic_scan_qr_frame, composerImpl, 6)
		val contentScale = f4.i.c
		// When isVisible is true the frame is tinted with AppColors.error; otherwise it uses the
		// fixed color from f1_2.d.
		val frameTint = if (isVisible.value) {
			a0_2.a_2.a(a0_2.b, AppColors.error)
		} else {
			a0_2.a_2.a(a0_2.b, f1_2.d(4278379959L))
		}
		f0_2.a(frameIcon, null, frameModifier, null, contentScale, 0.0f, frameTint, composerImpl, 24624, 40)

		// Dim the area around the scan frame
		val frameChangedForTop = composerImpl.f(frameRef)
		// Each mask repeats this step: its constraint object captures frameRef and is rebuilt when
		// f(frameRef) returns true. The four blocks run in the order top, bottom, start, end.
		var topMaskConstraints = composerImpl.N()
		if (frameChangedForTop || topMaskConstraints === empty) {
			topMaskConstraints = TopRowConstraints(frameRef)
			composerImpl.m0(topMaskConstraints)
		}
		val topMaskModifier = p_2.a(modifier, topMaskRef, topMaskConstraints as (i) -> Unit)
		val maskColor = backgroundColor
		// All four masks share maskColor and this one rectangleShape.
		val rectangleShape = f1_2.a
		a2.o_2.a(androidx.compose.foundation.a_2.b(topMaskModifier, maskColor, rectangleShape), composerImpl, 0)

		val frameChangedForBottom = composerImpl.f(frameRef)
		var bottomMaskConstraints = composerImpl.N()
		if (frameChangedForBottom || bottomMaskConstraints === empty) {
			bottomMaskConstraints = BottomRowConstraints(frameRef)
			composerImpl.m0(bottomMaskConstraints)
		}
		a2.o_2.a(
			androidx.compose.foundation.a_2.b(
				p_2.a(modifier, bottomMaskRef, bottomMaskConstraints as (i) -> Unit),
				maskColor,
				rectangleShape
			),
			composerImpl,
			0
		)

		val frameChangedForStart = composerImpl.f(frameRef)
		var startMaskConstraints = composerImpl.N()
		if (frameChangedForStart || startMaskConstraints === empty) {
			startMaskConstraints = StartRowConstraints(frameRef)
			composerImpl.m0(startMaskConstraints)
		}
		a2.o_2.a(
			androidx.compose.foundation.a_2.b(
				p_2.a(modifier, startMaskRef, startMaskConstraints as (i) -> Unit),
				maskColor,
				rectangleShape
			),
			composerImpl,
			0
		)

		val frameChangedForEnd = composerImpl.f(frameRef)
		var endMaskConstraints = composerImpl.N()
		if (frameChangedForEnd || endMaskConstraints === empty) {
			endMaskConstraints = EndRowConstraints(frameRef)
			composerImpl.m0(endMaskConstraints)
		}
		a2.o_2.a(
			androidx.compose.foundation.a_2.b(
				p_2.a(modifier, endMaskRef, endMaskConstraints as (i) -> Unit),
				maskColor,
				rectangleShape
			),
			composerImpl,
			0
		)

		// BottomCenterConstraints places the top bar 48f from ref.c's c, with 16f on each side.
		val topBarBase = c_2.q(c_2.d(modifier, 1.0f))
		var topBarConstraints = composerImpl.N()
		if (topBarConstraints === empty) {
			topBarConstraints = BottomCenterConstraints
			composerImpl.m0(topBarConstraints)
		}
		val topBarModifier = p_2.a(topBarBase, topBarRef, topBarConstraints as (i) -> Unit)
		val torchState = isTorchOn
		// Reading torchState.value during composition means a change to it recomposes this
		// content. The toggle from l1_2 holds both controller and torchState and is rebuilt when
		// h(controller) returns true.
		val torchOn = torchState.value
		val controllerChangedForTorch = composerImpl.h(controller)
		var onTorchToggle = composerImpl.N()
		if (controllerChangedForTorch || onTorchToggle === empty) {
			onTorchToggle = androidx.compose.runtime.l1_2(2, controller, torchState)
			composerImpl.m0(onTorchToggle)
		}
		QrScannerTopBar(topBarModifier, torchOn, onTorchToggle as (Boolean) -> Unit, onCloseClick, composerImpl, 0)

		// r0_2.n receives 1.0f while isVisible is true and 0.0f otherwise; the text is composed in
		// both cases.
		val errorTextBase = r0_2.n(
			c_2.r(modifier, null, 3),
			if (isVisible.value) 1.0f else 0.0f
		)
		val frameChangedForError = composerImpl.f(frameRef)
		var errorTextConstraints = composerImpl.N()
		if (frameChangedForError || errorTextConstraints === empty) {
			errorTextConstraints = BelowAnchorConstraints(frameRef)
			composerImpl.m0(errorTextConstraints)
		}
		val errorTextModifier = p_2.a(errorTextBase, errorTextRef, errorTextConstraints as (i) -> Unit)
		val errorMessage = f0_2.r(R.string.this_qr_code_is_not_valid_please_try_again, composerImpl)
		val errorTextStyle = TextStyle.b(
			(composerImpl.j(i3_2.a) as h3_2).h,
			0L,
			k_2.F(16),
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
		val errorColor = AppColors.error
		val textAlign = x_2.e
		z2_2.b(
			errorMessage,
			errorTextModifier,
			errorColor,
			0L,
			0L,
			null,
			x_2(textAlign),
			0L,
			0,
			false,
			0,
			0,
			errorTextStyle,
			composerImpl,
			384,
			0,
			130040
		)

		val enterCodeBase = c_2.d(modifier, 1.0f)
		var enterCodeConstraints = composerImpl.N()
		if (enterCodeConstraints === empty) {
			// EndAnchorConstraints pins the button's g 56f from ref.c's e, with no side margin.
			enterCodeConstraints = EndAnchorConstraints
			composerImpl.m0(enterCodeConstraints)
		}
		ActionButton(
			0,
			12,
			composerImpl,
			p_2.a(enterCodeBase, enterCodeRef, enterCodeConstraints as (i) -> Unit),
			null,
			f0_2.r(R.string.enter_the_code, composerImpl),
			onConfirm,
			false
		)
		composerImpl.r(false)
	}
}
