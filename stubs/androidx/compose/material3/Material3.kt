// Stand-in for Jetpack Compose Material 3 (androidx.compose.material3): components as plain views (Text as TextView, buttons as clickable stacks, fields as EditText); theming is fixed values.
package androidx.compose.material3

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ComposeViews
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Only color, fontSize, style, textDecoration and maxLines reach the view; fontWeight, fontStyle,
 * textAlign, overflow, lineHeight and onTextLayout are ignored, while Compose applies all of them.
 */
fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
         fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
         textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
         overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
         onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle = LocalTextStyle.current) {
    ComposeViews.text(text, modifier, color, fontSize, style, textDecoration, maxLines)
}
fun Text(text: AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
         fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
         textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
         overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
         inlineContent: Map<String, Any> = emptyMap(), onTextLayout: (TextLayoutResult) -> Unit = {}, style: TextStyle = LocalTextStyle.current) {
    ComposeViews.text(text, modifier, color, fontSize, style, textDecoration, maxLines)
}

val LocalTextStyle = androidx.compose.runtime.compositionLocalOf { TextStyle.Default }
val LocalContentColor = androidx.compose.runtime.compositionLocalOf { Color.Black }

class ButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)
class ButtonElevation
class CardColors(val containerColor: Color, val contentColor: Color)
class CardElevation
class TextFieldColors {
    fun copy(focusedTextColor: Color = Color.Unspecified, unfocusedTextColor: Color = Color.Unspecified, errorTextColor: Color = Color.Unspecified,
             focusedContainerColor: Color = Color.Unspecified, unfocusedContainerColor: Color = Color.Unspecified, errorContainerColor: Color = Color.Unspecified,
             disabledContainerColor: Color = Color.Unspecified, cursorColor: Color = Color.Unspecified, focusedIndicatorColor: Color = Color.Unspecified,
             unfocusedIndicatorColor: Color = Color.Unspecified, errorIndicatorColor: Color = Color.Unspecified) = this
}
class TopAppBarColors

object ButtonDefaults {
    val ContentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
    val TextButtonContentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
    val shape: Shape get() = RoundedCornerShape(20.dp)
    fun buttonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified, disabledContainerColor: Color = Color.Unspecified,
                     disabledContentColor: Color = Color.Unspecified) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
    fun textButtonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) = buttonColors(containerColor, contentColor)
    fun outlinedButtonColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified) = buttonColors(containerColor, contentColor)
    fun buttonElevation(defaultElevation: Dp = 0.dp, pressedElevation: Dp = 0.dp, focusedElevation: Dp = 0.dp, hoveredElevation: Dp = 0.dp,
                        disabledElevation: Dp = 0.dp) = ButtonElevation()
}
object CardDefaults {
    fun cardColors(containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified, disabledContainerColor: Color = Color.Unspecified,
                   disabledContentColor: Color = Color.Unspecified) = CardColors(containerColor, contentColor)
    fun cardElevation(defaultElevation: Dp = 0.dp, pressedElevation: Dp = 0.dp) = CardElevation()
}
object TextFieldDefaults {
    fun colors(focusedTextColor: Color = Color.Unspecified, unfocusedTextColor: Color = Color.Unspecified, focusedContainerColor: Color = Color.Unspecified,
               unfocusedContainerColor: Color = Color.Unspecified, disabledContainerColor: Color = Color.Unspecified, cursorColor: Color = Color.Unspecified,
               focusedIndicatorColor: Color = Color.Unspecified, unfocusedIndicatorColor: Color = Color.Unspecified, disabledIndicatorColor: Color = Color.Unspecified,
               errorIndicatorColor: Color = Color.Unspecified, focusedPlaceholderColor: Color = Color.Unspecified, unfocusedPlaceholderColor: Color = Color.Unspecified,
               focusedLabelColor: Color = Color.Unspecified, unfocusedLabelColor: Color = Color.Unspecified, errorContainerColor: Color = Color.Unspecified) = TextFieldColors()
}
object OutlinedTextFieldDefaults {
    fun colors(focusedTextColor: Color = Color.Unspecified, unfocusedTextColor: Color = Color.Unspecified, focusedContainerColor: Color = Color.Unspecified,
               unfocusedContainerColor: Color = Color.Unspecified, cursorColor: Color = Color.Unspecified, focusedBorderColor: Color = Color.Unspecified,
               unfocusedBorderColor: Color = Color.Unspecified, errorBorderColor: Color = Color.Unspecified, focusedLabelColor: Color = Color.Unspecified,
               unfocusedLabelColor: Color = Color.Unspecified, focusedPlaceholderColor: Color = Color.Unspecified, unfocusedPlaceholderColor: Color = Color.Unspecified) = TextFieldColors()
}
object TopAppBarDefaults {
    fun topAppBarColors(containerColor: Color = Color.Unspecified, scrolledContainerColor: Color = Color.Unspecified, navigationIconContentColor: Color = Color.Unspecified,
                        titleContentColor: Color = Color.Unspecified, actionIconContentColor: Color = Color.Unspecified) = TopAppBarColors()
}

/**
 * shape, colors, elevation, border and contentPadding are ignored, so the button is an unstyled
 * clickable horizontal LinearLayout; Compose's Button draws a themed container.
 */
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
           colors: ButtonColors = ButtonDefaults.buttonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
           contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null, content: RowScope.() -> Unit) {
    ComposeViews.clickableStack(modifier, enabled, onClick) { RowScopeInstance.content() }
}
/**
 * TextButton and OutlinedButton build the same view as Button here, while Compose draws them
 * without a fill and with an outline respectively.
 */
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
               colors: ButtonColors = ButtonDefaults.textButtonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
               contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding, interactionSource: MutableInteractionSource? = null, content: RowScope.() -> Unit) =
    Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)
fun OutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = ButtonDefaults.shape,
                   colors: ButtonColors = ButtonDefaults.outlinedButtonColors(), elevation: ButtonElevation? = null, border: BorderStroke? = null,
                   contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: MutableInteractionSource? = null, content: RowScope.() -> Unit) =
    Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, interactionSource: MutableInteractionSource? = null,
               content: () -> Unit) {
    ComposeViews.clickableStack(modifier, enabled, onClick) { content() }
}

/**
 * The default tint is Color.Unspecified, so no tint is applied, unlike Compose's Icon, whose
 * default tint is LocalContentColor.current.
 */
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    ComposeViews.image(painter, contentDescription, modifier, tint)
}
/**
 * A null contentDescription is replaced by the vector's name, while in Compose null marks the icon
 * as decorative and gives it no description.
 */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    Icon(rememberVectorPainter(imageVector), contentDescription ?: imageVector.name, modifier, tint)

fun Card(modifier: Modifier = Modifier, shape: Shape = RoundedCornerShape(12.dp), colors: CardColors = CardDefaults.cardColors(),
         elevation: CardElevation = CardDefaults.cardElevation(), border: BorderStroke? = null, content: ColumnScope.() -> Unit) {
    ComposeViews.stack(modifier) { ColumnScopeInstance.content() }
}
fun Card(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RoundedCornerShape(12.dp),
         colors: CardColors = CardDefaults.cardColors(), elevation: CardElevation = CardDefaults.cardElevation(), border: BorderStroke? = null,
         content: ColumnScope.() -> Unit) {
    ComposeViews.clickableStack(modifier, enabled, onClick, horizontal = false) { ColumnScopeInstance.content() }
}
fun Surface(modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
            tonalElevation: Dp = 0.dp, shadowElevation: Dp = 0.dp, border: BorderStroke? = null, content: () -> Unit) {
    ComposeViews.stack(modifier) { content() }
}
fun Surface(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RectangleShape, color: Color = Color.Unspecified,
            contentColor: Color = Color.Unspecified, tonalElevation: Dp = 0.dp, shadowElevation: Dp = 0.dp, border: BorderStroke? = null, content: () -> Unit) {
    ComposeViews.clickableStack(modifier, enabled, onClick, horizontal = false) { content() }
}

/** The bars, then the body with no padding. */
fun Scaffold(modifier: Modifier = Modifier, topBar: () -> Unit = {}, bottomBar: () -> Unit = {}, snackbarHost: () -> Unit = {},
             floatingActionButton: () -> Unit = {}, containerColor: Color = Color.Unspecified, contentColor: Color = Color.Unspecified,
             content: (PaddingValues) -> Unit) {
    ComposeViews.stack(modifier) { topBar(); content(PaddingValues()); bottomBar(); floatingActionButton() }
}
@ExperimentalMaterial3Api
fun TopAppBar(title: () -> Unit, modifier: Modifier = Modifier, navigationIcon: () -> Unit = {}, actions: RowScope.() -> Unit = {},
              colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors()) {
    ComposeViews.stack(modifier, horizontal = true) { navigationIcon(); title(); RowScopeInstance.actions() }
}

/**
 * The Android CheckBox flips itself when tapped even if the caller keeps checked unchanged, and a
 * null onCheckedChange still leaves it tappable; in Compose the box shows only checked, and null
 * makes it non-interactive.
 */
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null) {
    val box = CheckBox(ComposeViews.context)
    box.isChecked = checked
    box.isEnabled = enabled
    box.setOnCheckedChangeListener { _, now -> onCheckedChange?.invoke(now) }
    ComposeViews.add(box, modifier)
}

/** An EditText showing [value]; each edit calls [onValueChange]. */
private fun field(value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, label: (() -> Unit)?, placeholder: (() -> Unit)?) {
    label?.invoke()
    val edit = EditText(ComposeViews.context)
    edit.setText(value)
    edit.isEnabled = enabled
    edit.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // The comparison is against the value captured when the field was built, and the EditText
        // keeps what the user typed whatever the caller does; Compose's field shows only the value
        // passed in.
        override fun afterTextChanged(s: Editable?) { if (s.toString() != value) onValueChange(s.toString()) }
    })
    ComposeViews.add(edit, modifier)
}
fun TextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, readOnly: Boolean = false,
              textStyle: TextStyle = TextStyle.Default, label: (() -> Unit)? = null, placeholder: (() -> Unit)? = null,
              leadingIcon: (() -> Unit)? = null, trailingIcon: (() -> Unit)? = null, prefix: (() -> Unit)? = null, suffix: (() -> Unit)? = null,
              supportingText: (() -> Unit)? = null, isError: Boolean = false, visualTransformation: VisualTransformation = VisualTransformation.None,
              keyboardOptions: KeyboardOptions = KeyboardOptions.Default, keyboardActions: KeyboardActions = KeyboardActions.Default,
              singleLine: Boolean = false, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, interactionSource: MutableInteractionSource? = null,
              shape: Shape = RectangleShape, colors: TextFieldColors = TextFieldDefaults.colors()) =
    field(value, onValueChange, modifier, enabled, label, placeholder)
fun OutlinedTextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, readOnly: Boolean = false,
                      textStyle: TextStyle = TextStyle.Default, label: (() -> Unit)? = null, placeholder: (() -> Unit)? = null,
                      leadingIcon: (() -> Unit)? = null, trailingIcon: (() -> Unit)? = null, prefix: (() -> Unit)? = null, suffix: (() -> Unit)? = null,
                      supportingText: (() -> Unit)? = null, isError: Boolean = false, visualTransformation: VisualTransformation = VisualTransformation.None,
                      keyboardOptions: KeyboardOptions = KeyboardOptions.Default, keyboardActions: KeyboardActions = KeyboardActions.Default,
                      singleLine: Boolean = false, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, interactionSource: MutableInteractionSource? = null,
                      shape: Shape = RectangleShape, colors: TextFieldColors = OutlinedTextFieldDefaults.colors()) =
    field(value, onValueChange, modifier, enabled, label, placeholder)

fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, strokeWidth: Dp = 4.dp, trackColor: Color = Color.Unspecified) {
    ComposeViews.add(ProgressBar(ComposeViews.context), modifier)
}
/**
 * The progress lambda is ignored and an indeterminate spinner is shown, unlike Compose, which
 * draws the given fraction.
 */
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = Color.Unspecified, strokeWidth: Dp = 4.dp,
                              trackColor: Color = Color.Unspecified) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor)
/**
 * Progress is read once, at creation, and scaled to 0..1000, so 0.42 becomes 420; Compose reads
 * the lambda again on each draw.
 */
fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = Color.Unspecified, trackColor: Color = Color.Unspecified) {
    val bar = ProgressBar(ComposeViews.context, null, android.R.attr.progressBarStyleHorizontal)
    bar.max = 1000
    bar.progress = (progress() * 1000).toInt()
    ComposeViews.add(bar, modifier)
}
fun LinearProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, trackColor: Color = Color.Unspecified) {
    ComposeViews.add(ProgressBar(ComposeViews.context, null, android.R.attr.progressBarStyleHorizontal), modifier)
}
/**
 * The dividers add no view and draw nothing, while Compose draws a line of the given thickness and
 * color.
 */
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color.Unspecified) {}
fun VerticalDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color.Unspecified) {}
fun Divider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color.Unspecified) {}

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalMaterial3Api

class ColorScheme(
    val primary: Color = Color(0xFF6750A4), val onPrimary: Color = Color.White, val primaryContainer: Color = Color(0xFFEADDFF),
    val onPrimaryContainer: Color = Color(0xFF21005D), val secondary: Color = Color(0xFF625B71), val onSecondary: Color = Color.White,
    val tertiary: Color = Color(0xFF7D5260), val background: Color = Color(0xFFFFFBFE), val onBackground: Color = Color(0xFF1C1B1F),
    val surface: Color = Color(0xFFFFFBFE), val onSurface: Color = Color(0xFF1C1B1F), val surfaceVariant: Color = Color(0xFFE7E0EC),
    val onSurfaceVariant: Color = Color(0xFF49454F), val outline: Color = Color(0xFF79747E), val error: Color = Color(0xFFB3261E),
    val onError: Color = Color.White,
)
fun lightColorScheme(primary: Color = Color(0xFF6750A4), onPrimary: Color = Color.White, secondary: Color = Color(0xFF625B71),
                     background: Color = Color(0xFFFFFBFE), surface: Color = Color(0xFFFFFBFE), onSurface: Color = Color(0xFF1C1B1F),
                     error: Color = Color(0xFFB3261E)) =
    ColorScheme(primary = primary, onPrimary = onPrimary, secondary = secondary, background = background, surface = surface, onSurface = onSurface, error = error)
/**
 * Roles not passed on, such as secondary, tertiary and surfaceVariant, fall back to ColorScheme's
 * light defaults, while Compose's darkColorScheme uses dark values for every role.
 */
fun darkColorScheme(primary: Color = Color(0xFFD0BCFF), onPrimary: Color = Color(0xFF381E72), background: Color = Color(0xFF1C1B1F),
                    surface: Color = Color(0xFF1C1B1F), onSurface: Color = Color(0xFFE6E1E5)) =
    ColorScheme(primary = primary, onPrimary = onPrimary, background = background, surface = surface, onSurface = onSurface)

class Typography(
    val displayLarge: TextStyle = TextStyle(fontSize = TextUnit(57f)), val displayMedium: TextStyle = TextStyle(fontSize = TextUnit(45f)),
    val displaySmall: TextStyle = TextStyle(fontSize = TextUnit(36f)), val headlineLarge: TextStyle = TextStyle(fontSize = TextUnit(32f)),
    val headlineMedium: TextStyle = TextStyle(fontSize = TextUnit(28f)), val headlineSmall: TextStyle = TextStyle(fontSize = TextUnit(24f)),
    val titleLarge: TextStyle = TextStyle(fontSize = TextUnit(22f)), val titleMedium: TextStyle = TextStyle(fontSize = TextUnit(16f)),
    val titleSmall: TextStyle = TextStyle(fontSize = TextUnit(14f)), val bodyLarge: TextStyle = TextStyle(fontSize = TextUnit(16f)),
    val bodyMedium: TextStyle = TextStyle(fontSize = TextUnit(14f)), val bodySmall: TextStyle = TextStyle(fontSize = TextUnit(12f)),
    val labelLarge: TextStyle = TextStyle(fontSize = TextUnit(14f)), val labelMedium: TextStyle = TextStyle(fontSize = TextUnit(12f)),
    val labelSmall: TextStyle = TextStyle(fontSize = TextUnit(11f)),
) {
    /** bodyLarge under its lowered name. */
    val j: TextStyle get() = bodyLarge
}
open class Shapes(val extraSmall: Shape = RoundedCornerShape(4.dp), val small: Shape = RoundedCornerShape(8.dp), val medium: Shape = RoundedCornerShape(12.dp),
             val large: Shape = RoundedCornerShape(16.dp), val extraLarge: Shape = RoundedCornerShape(28.dp))

private val LocalColorScheme = androidx.compose.runtime.staticCompositionLocalOf { ColorScheme() }
private val LocalTypography = androidx.compose.runtime.staticCompositionLocalOf { Typography() }
private val LocalShapes = androidx.compose.runtime.staticCompositionLocalOf { Shapes() }

/** Provides the scheme, typography and shapes to its content, which runs in place. */
object MaterialTheme {
    val colorScheme: ColorScheme get() = LocalColorScheme.current
    val typography: Typography get() = LocalTypography.current
    val shapes: Shapes get() = LocalShapes.current
}
fun MaterialTheme(colorScheme: ColorScheme = MaterialTheme.colorScheme, shapes: Shapes = MaterialTheme.shapes, typography: Typography = MaterialTheme.typography,
                  content: () -> Unit) {
    androidx.compose.runtime.CompositionLocalProvider(LocalColorScheme provides colorScheme, LocalTypography provides typography,
        LocalShapes provides shapes, content = content)
}
