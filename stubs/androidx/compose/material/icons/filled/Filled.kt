// Stand-in for Jetpack Compose Material icons (androidx.compose.material.icons.filled): named vectors.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.Close: ImageVector get() = ImageVector("Close")
val Icons.Filled.Clear: ImageVector get() = ImageVector("Clear")
val Icons.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
