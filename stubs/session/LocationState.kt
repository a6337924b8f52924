// Stand-in for Compose foundation's text selection and classification state (renamed): the selected label, its position and the running classification.
package session

import android.view.textclassifier.TextClassification

/** A classification of [text] at the packed [position]. */
class ClassificationResult(@JvmField val position: Long, @JvmField val text: String, @JvmField val classification: TextClassification)

/** A running classification request. */
class ClassificationRequest {
    private var active = true
    fun isActive(): Boolean = active
    fun cancel(cause: Throwable?) { active = false }
}

/** A classification session: its [host], the running [request] and the last result in [classificationState]. */
class LocationSession(@JvmField val host: Any?) {
    @JvmField val request = ClassificationRequest()
    @JvmField var classificationState: Any? = null
}

/** The selected text's label. */
class SelectionLabel(@JvmField val text: String)

/** Maps a coordinate from the layout to the window. */
fun interface CoordinateMapping { fun map(value: Int): Int }

/** The selection: whether it is enabled, its label and position, and the classification session. */
class LocationState(@JvmField val enabledState: Any?, @JvmField val mapping: CoordinateMapping) {
    @JvmField var label: SelectionLabel? = null
    var position: positions.PackedPosition? = null
    @JvmField var session: Any? = null
    fun currentLabel(): SelectionLabel? = label
}
