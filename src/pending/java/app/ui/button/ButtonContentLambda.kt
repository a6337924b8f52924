/*
 * Draws a button's inner content as a three-argument function: an optional icon from iconRes, then
 * the label in the button text style from TextStyleLocals. Variant 0 draws the icon with
 * IconViews.Icon and leaves the text colour at its default. The other variant draws the icon as a
 * plain Image and colours the text with Theme.accentColor. The composer comes in p2 and an Int in
 * p3. When composer.S returns false, neither is drawn and V() is called.
 */
package app.ui.button

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.t_2
import image.Images
import modifier.Modifiers
import painter.Painters
import theme.Theme
import widgets.IconViews
import widgets.TextStyleLocals
import widgets.TextStyles
import widgets.Texts

// Variant 0 is the content of a filled button; any other variant is the content of an outlined button.
class ButtonContentLambda(
    val label: String,
    val variant: Int,
    val iconRes: Int?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p3 must be an Int, and a non-Int value fails the cast.
        val changed = p3 as Int
        when (variant) {
            0 -> {
                val composer = p2 as t_2
                // Example: changed = 16 gives 0 and false, while changed = 17 gives 1 and true,
                // because 17 and 0x11 is 17.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // A null iconRes draws no icon; only the label follows.
                    if (iconRes != null) {
                        composer.c0(-1539198778)
                        val painter = Painters.load(iconRes, composer, 0)
                        IconViews.Icon(painter, null, a_2.o(Modifiers.Base, 8, 0.0f, 2), 0L, composer, 432, 8)
                        composer.r(false)
                    } else {
                        composer.c0(-1539054628)
                        composer.r(false)
                    }
                    val style = (composer.j(TextStyleLocals.key) as TextStyles).buttonStyle
                    Texts.Text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
            }

            else -> {
                val composer = p2 as t_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    if (iconRes != null) {
                        composer.c0(-371591955)
                        Images.Image(Painters.load(iconRes, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                        composer.r(false)
                    } else {
                        composer.c0(-371516036)
                        composer.r(false)
                    }
                    val style = (composer.j(TextStyleLocals.key) as TextStyles).buttonStyle
                    val color = Theme.accentColor
                    Texts.Text(label, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
