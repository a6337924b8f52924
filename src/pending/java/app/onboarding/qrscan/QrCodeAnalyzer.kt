/*
 * Copies each frame's first plane, turns it upright by the rotation in degrees, and decodes it
 * with barcodeReader. Blank results and results equal to lastResult are dropped. A result is valid
 * if wb.k_2.J yields a non-empty code, an id other than null or -1 and a non-empty token, or if it
 * matches any QrCodePatterns entry. A valid result updates lastResult and launches onValidCode,
 * and an invalid one launches the onInvalidCode update. Either launch happens only while no
 * analysisJob is active.
 */
package app.onboarding.qrscan

import app.coroutine.actions.SuspendCallback
import app.coroutine.actions.SuspendStateUpdate
import androidx.compose.runtime.a2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.facebook.appevents.g_2
import cu.x_2
import d0.g2_2
import d0.o0_2
import app.invite.QrCodePatterns

class QrCodeAnalyzer(
	val barcodeReader: sm.i,
	val scope: CoroutineScope,
	val lastResult: a2_2<String?>,
	val analysisJob: a2_2<Job?>,
	val onInvalidCode: a2_2<Boolean>,
	val onValidCode: (String?) -> Unit,
) : o0_2 {
	override fun f(image: g2_2) {
		val reader = barcodeReader
		// The loops below read pixels[yPos * w + xPos], so they expect w-byte rows stored one
		// after another.
		val plane = image.b.F()[0]
		val buffer = plane.buffer
		
		val pixels = ByteArray(buffer.remaining())
		buffer.get(pixels)
		
		val w = image.f
		val h = image.g
		
		val rotation = image.e.d()
		
		// Rotate the luminance plane so the code is read upright
		val frame = when (rotation) {
			// The columns are read left to right, each from the bottom row up. With w = 2 and h =
			// 3 and rows [a b][c d][e f], the result is [e c a][f d b] and its size is 3 by 2.
			90 -> {
				val rotated = ByteArray(pixels.size)
				var rotatedIndex = 0
				for (xPos in 0 until w) {
					for (yPos in h - 1 downTo 0) {
						rotated[rotatedIndex] = pixels[yPos * w + xPos]
						rotatedIndex++
					}
				}
				x_2(rotated, h, w)
			}
			
			// pixels is reversed in place, so the copy equals the reversed bytes and the size
			// stays w by h.
			180 -> {
				val rotated = ByteArray(pixels.size)
				pixels.reverse()
				for (i in pixels.indices) {
					rotated[i] = pixels[i]
				}
				x_2(rotated, w, h)
			}
			
			// The columns are read right to left, each from top to bottom. The same 2 by 3 example
			// gives [b d f][a c e].
			270 -> {
				val rotated = ByteArray(pixels.size)
				var rotatedIndex = 0
				for (xPos in w - 1 downTo 0) {
					for (yPos in 0 until h) {
						rotated[rotatedIndex] = pixels[yPos * w + xPos]
						rotatedIndex++
					}
				}
				x_2(rotated, h, w)
			}
			else -> x_2(pixels, w, h)
		}
		
		val rdata = frame.a as ByteArray
		val rw = (frame.b as Number).toInt()
		val rh = (frame.c as Number).toInt()
		
		// Only sm.k_2 becomes null here; the finally block still resets the reader and closes the
		// image when any exception escapes.
		val result: String? = try {
			val source = sm.l_2(rdata, rw, rh, 0, 0, rw, rh, false)
			val binaryImage = sm.c_2(wm.l_2(source))
			if (reader.b == null) {
				reader.c(null)
			}
			reader.b(binaryImage).a
		} catch (e: sm.k_2) {
			null
		} finally {
			reader.reset()
			image.close()
		}
		
		if (result == null || result.isBlank()) return
		
		// A code that stays in view is handled once, because a valid result is stored in
		// lastResult.
		if (result == lastResult.value) return
		
		val isValid = !result.isBlank() && (run {
			wb.k_2.J(result)?.run {
				code != null &&
						code.isNotEmpty() &&
						id != null &&
						id != -1L &&
						token != null &&
						token.isNotEmpty()
			} == true
		} || (QrCodePatterns.all as Iterable<*>).any { pattern ->
			result.C(pattern as String, false)
		})
		if (isValid) {
			// Invalid codes never update lastResult, so the same bad code can launch a new update
			// each time the previous job has finished.
			if (analysisJob.value?.isActive != true) {
				lastResult.value = result
				analysisJob.value = g_2.x(scope, null, SuspendCallback(onValidCode, result, null, 7), 3)
			}
		} else {
			if (analysisJob.value?.isActive != true) {
				analysisJob.value = g_2.x(scope, null, SuspendStateUpdate(onInvalidCode, null, 6), 3)
			}
		}
	}
}
