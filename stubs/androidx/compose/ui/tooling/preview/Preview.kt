// Stand-in for Jetpack Compose UI tooling (androidx.compose.ui.tooling.preview): the preview marker.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(val name: String = "", val showBackground: Boolean = false, val backgroundColor: Long = 0, val widthDp: Int = -1,
                         val heightDp: Int = -1, val showSystemUi: Boolean = false, val device: String = "")
