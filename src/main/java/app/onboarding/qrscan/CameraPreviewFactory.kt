/*
 * Creates or refreshes the camera PreviewView, with both modes sharing one controller.
 * QrScanContent stores a mode 0 instance as the factory and a mode 1 instance as the update block,
 * so the controller is set both when the view is built and on every update.
 */
package app.onboarding.qrscan

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView.ImplementationMode
import androidx.camera.view.PreviewView.ScaleType

// Mode 0 creates the preview view, any other mode re-attaches the controller to it
class CameraPreviewFactory(
	val controller: LifecycleCameraController,
	val mode: Int,
) : (Any?) -> Any {
	override fun invoke(argument: Any?): Any {
		when (mode) {
			0 -> {
				// Mode 0 expects a Context, and any other argument type throws ClassCastException
				// at this cast.
				val context = argument as Context
				return PreviewView(context).apply {
					layoutParams = ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					)
					scaleType = ScaleType.FILL_CENTER
					implementationMode = ImplementationMode.PERFORMANCE
					this.controller = this@CameraPreviewFactory.controller
				}
			}
			else -> {
				val previewView = argument as PreviewView
				previewView.controller = controller
				// The update mode returns Unit only because invoke must return Any.
				return Unit
			}
		}
	}
}
