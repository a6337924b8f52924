// Stand-in for Jetpack Compose Material icons (androidx.compose.material.icons): icons are named vectors with no drawing.
package androidx.compose.material.icons

object Icons {
    object Filled
    object Outlined
    val Default = Filled
    object AutoMirrored { object Filled; val Default = Filled }
}
