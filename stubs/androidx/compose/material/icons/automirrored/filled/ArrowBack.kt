// Stand-in for Jetpack Compose Material icons (androidx.compose.material.icons.automirrored.filled): named vectors.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
