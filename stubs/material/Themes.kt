// Stand-in for Jetpack Compose material theming (renamed): a theme holder and the call that composes content inside it.
package material

/** The theme values a themed screen provides. */
open class ThemeHolder

/** The scope themed content runs in. */
open class ThemedScope

fun interface ThemedContent {
    fun Content(scope: ThemedScope, composer: Any?, changed: Int)
}

object ThemeScopes {
    /** Composes [content] inside the theme; this stand-in keeps no theme values, so the content runs in place. */
    @JvmStatic
    fun Themed(theme: ThemeHolder, spacing: Any?, colors: Any?, content: Function2<Any?, Any?, Any?>, composer: Any?, changed: Int) {
        content.invoke(composer, changed)
    }
}
