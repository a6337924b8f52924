@file:JvmName("PaywallScreenKt")

package app.theme

import androidx.compose.runtime.asContent

/** The lowered entry of the onboarding screens' theme: runs [content] inside [theme.SygicTheme]. */
fun applyTheme(content: Function2<*, *, *>, composer: Any?, changed: Int) = theme.SygicTheme(content.asContent())

/** The same theme under the name the screens' content lambdas call it by. */
fun PaywallScreen(content: Function2<*, *, *>, composer: Any?, changed: Int) = applyTheme(content, composer, changed)
