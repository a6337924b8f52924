// Stand-in for Jetpack Compose UI graphics (androidx.compose.ui.graphics.vector): a named vector icon, optionally a drawable resource.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.painter.Painter

class ImageVector(val name: String, val resId: Int = 0) {
    companion object
}
fun ImageVector.Companion.vectorResource(id: Int): ImageVector = ImageVector("res$id", id)
fun rememberVectorPainter(image: ImageVector): Painter = Painter(image.resId)
