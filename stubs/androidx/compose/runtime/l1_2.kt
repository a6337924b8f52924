// Stand-in for a merged lambda class under a Compose runtime short name (l1_2): kind 2 is the scanner's torch toggle.
package androidx.compose.runtime

import androidx.camera.view.CameraController

class l1_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            // Switches the controller's torch and shows the requested state.
            2 -> {
                val on = argument as Boolean
                (first as CameraController).enableTorch(on)
                (second as MutableState<Boolean>).value = on
            }
            else -> throw IllegalStateException("l1_2 kind $kind")
        }
    }
}
