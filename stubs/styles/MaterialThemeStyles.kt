// Stand-in for Jetpack Compose UI's Modifier under the renamed type the lowered composables pass as their first argument.
package styles

typealias MaterialThemeStyles = androidx.compose.ui.Modifier
