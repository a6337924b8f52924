// Stand-in for Jetpack Compose UI graphics (androidx.compose.ui.graphics.painter): a painter names a drawable resource or bitmap.
package androidx.compose.ui.graphics.painter

import androidx.compose.ui.graphics.ImageBitmap

open class Painter(val resId: Int = 0, val bitmap: ImageBitmap? = null)
class BitmapPainter(image: ImageBitmap) : Painter(bitmap = image)
