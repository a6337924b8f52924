// Stand-in for Jetpack Compose material3 under another build's shortened package (v2): Text (t4_2), Icon (v1_2), the theme's typography, colour scheme and shapes with their locals.
package v2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.packed
import androidx.compose.ui.graphics.packedColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** A colour as the lowered code hands it over: packed in a long, or a Color. */
private fun colorOf(color: Any?): Color = color as? Color ?: packedColor(color as? Long ?: 0L)

/** Text: text, modifier, colour, then the lowered defaults, among them the style, the composer and the flags. */
object t4_2 {
    @JvmStatic fun b(text: Any?, modifier: Any?, color: Any?, vararg rest: Any?) {
        val style = rest.lastOrNull { it is TextStyle } as? TextStyle ?: TextStyle.Default
        val m = modifier as? Modifier ?: Modifier
        if (text is AnnotatedString) androidx.compose.material3.Text(text, m, colorOf(color), style = style)
        else androidx.compose.material3.Text(text.toString(), m, colorOf(color), style = style)
    }
    /** The AnnotatedString overload. */
    @JvmStatic fun c(text: Any?, modifier: Any?, color: Any?, vararg rest: Any?) = b(text, modifier, color, *rest)
}

/** Icon: painter, description, modifier, tint. */
object v1_2 {
    @JvmStatic fun a(painter: Painter, description: String?, modifier: Any?, tint: Any?, composer: Any?, flags: Int, mask: Int) =
        androidx.compose.material3.Icon(painter, description, modifier as? Modifier ?: Modifier, colorOf(tint))
}

/** Typography in the lowered order (a displayLarge .. o labelSmall). */
class c5_2(t: Typography) {
    @JvmField val a = t.displayLarge; @JvmField val b = t.displayMedium; @JvmField val c = t.displaySmall
    @JvmField val d = t.headlineLarge; @JvmField val e = t.headlineMedium; @JvmField val f = t.headlineSmall
    @JvmField val g = t.titleLarge; @JvmField val h = t.titleMedium; @JvmField val i = t.titleSmall
    @JvmField val j = t.bodyLarge; @JvmField val k = t.bodyMedium; @JvmField val l = t.bodySmall
    @JvmField val m = t.labelLarge; @JvmField val n = t.labelMedium; @JvmField val o = t.labelSmall
    /** bodyMedium under another build's name. */
    @JvmField val i_2 = t.bodyMedium
}

/** Colour scheme in the lowered order, colours packed (a primary, n background, p surface, q onSurface, w error ...). */
class s0_2(s: ColorScheme) {
    @JvmField val a = s.primary.packed(); @JvmField val b = s.onPrimary.packed(); @JvmField val c = s.primaryContainer.packed()
    @JvmField val d = s.onPrimaryContainer.packed(); @JvmField val f = s.secondary.packed(); @JvmField val g = s.onSecondary.packed()
    @JvmField val j = s.tertiary.packed(); @JvmField val n = s.background.packed(); @JvmField val o = s.onBackground.packed()
    @JvmField val p = s.surface.packed(); @JvmField val q = s.onSurface.packed(); @JvmField val r = s.surfaceVariant.packed()
    @JvmField val s = s.onSurfaceVariant.packed(); @JvmField val w = s.error.packed(); @JvmField val x = s.onError.packed()
    /** The default icon button colours, made on first use. */
    @JvmField var Z: d0_2? = null
}

/** Icon button colours (container, content, disabled container, disabled content), packed. */
class d0_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, marker: Any?)

/** Shapes in the lowered order (a extraSmall .. e extraLarge). */
class t3_2(s: Shapes) {
    @JvmField val a = s.extraSmall; @JvmField val b = s.small; @JvmField val c = s.medium; @JvmField val d = s.large; @JvmField val e = s.extraLarge
}

/** The theme's locals: each reads the stand-in's MaterialTheme. */
object d5_2 { @JvmField val a = StaticProvidableCompositionLocal { c5_2(MaterialTheme.typography) } }
object t0_2 {
    @JvmField val a = StaticProvidableCompositionLocal { s0_2(MaterialTheme.colorScheme) }

    /** The scheme's colour for a token role. */
    @JvmStatic fun d(scheme: s0_2, role: y2.ColorRole): Long = when (role) {
        y2.ColorRole.Primary -> scheme.a
        y2.ColorRole.OnSurface -> scheme.q
    }

    /** contentColorFor: the "on" colour of a scheme colour, unspecified for any other. */
    @JvmStatic fun a(scheme: s0_2, color: Long): Long = when (color) {
        scheme.a -> scheme.b
        scheme.f -> scheme.g
        scheme.n -> scheme.o
        scheme.p -> scheme.q
        scheme.w -> scheme.x
        else -> Color.Unspecified.packed()
    }
}
object u3_2 { @JvmField val a = StaticProvidableCompositionLocal { t3_2(MaterialTheme.shapes) } }

/** DropdownMenu (a: expanded, onDismiss, ..., content, composer, flags) and DropdownMenuItem (b: text, onClick, ...): items are clickable rows shown while expanded. */
object p_2 {
    @JvmStatic fun a(expanded: Boolean, onDismiss: Function0<*>, modifier: Any?, offset: Long, scroll: Any?, properties: Any?, shape: Any?,
                     color: Long, elevation: Float, shadow: Float, content: Any?, composer: Any?, flags: Int) {
        if (expanded) androidx.compose.foundation.ComposeViews.stack(Modifier) {
            val current = androidx.compose.runtime.ComposerImpl.require()
            @Suppress("UNCHECKED_CAST")
            if (content is composable.ComposableLambda) content.invoke(null, current, 0)
            else (content as Function3<Any?, Any?, Any?, Any?>).invoke(null, current, 0)
        }
    }
    @JvmStatic fun b(text: Any?, onClick: Function0<*>, vararg rest: Any?) {
        androidx.compose.foundation.ComposeViews.clickableStack(Modifier, true, { onClick() }) { runContent(text) }
    }
}

/** FilterChip (b: selected, onClick, label, ...): a clickable row showing its label. */
object p0_2 {
    @JvmStatic fun b(selected: Boolean, onClick: Function0<*>, label: Any?, vararg rest: Any?) {
        androidx.compose.foundation.ComposeViews.clickableStack(Modifier, true, { onClick() }) { runContent(label) }
    }
}

/** Runs a lowered composable lambda (Function2 of composer and flags), or shows a plain text. */
@Suppress("UNCHECKED_CAST")
private fun runContent(content: Any?) {
    if (content is Function2<*, *, *>) (content as Function2<Any?, Any?, Any?>).invoke(androidx.compose.runtime.ComposerImpl.require(), 1)
    else if (content != null) androidx.compose.material3.Text(content.toString())
}

/** CircularProgressIndicator: modifier, packed colour, stroke width, packed track colour; cap and gap are not drawn. */
object b3_2 {
    @JvmStatic fun a(modifier: Any?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Any?, flags: Int, mask: Int) =
        androidx.compose.material3.CircularProgressIndicator(modifier as? Modifier ?: Modifier, colorOf(color), androidx.compose.ui.unit.Dp(strokeWidth), colorOf(trackColor))
}

/** RadioButton (selected, onClick, modifier, a style flag, colors): a radio button showing whether it is selected. */
object e3_2 {
    /** The ring's stroke width (RadioButton's RadioStrokeWidth). */
    val c = androidx.compose.ui.unit.Dp(2f)

    @JvmStatic fun a(selected: Boolean, onClick: (() -> Unit)?, modifier: Any?, styleFlag: Boolean, colors: Any?, composer: Any?, flags: Int) =
        androidx.compose.material3.RadioButton(selected, onClick, modifier as? Modifier ?: Modifier)
}
