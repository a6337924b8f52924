// Stand-in for a merged minified class (com.facebook.appevents.g_2) the lowered code calls for coroutine builders, Compose's materialize and Text: hands on to kotlinx-coroutines and the Compose stand-in.
package com.facebook.appevents

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object g_2 {

    /** Text with a line limit; the text is drawn at its style's size. */
    @JvmStatic
    fun a(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, text: String,
        style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default,
        color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
        textAlign: androidx.compose.ui.text.style.TextAlign? = null, maxLines: Int,
    ) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style, maxLines = maxLines)

    /** An auto-sizing Text; this stand-in draws it at its style's size, within [maxLines]. */
    @JvmStatic
    fun a(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, text: String,
        style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default,
        color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
        autoSize: Boolean, textAlign: androidx.compose.ui.text.style.TextAlign? = null, maxLines: Int = Int.MAX_VALUE,
    ) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style, maxLines = maxLines)

    /** The auto-sizing Text for an AnnotatedString. */
    @JvmStatic
    fun b(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, text: androidx.compose.ui.text.AnnotatedString,
        style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default,
        color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
        autoSize: Boolean = false, textAlign: androidx.compose.ui.text.style.TextAlign? = null, maxLines: Int = Int.MAX_VALUE,
    ) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style, maxLines = maxLines)

    /** launch(context, block); block is a suspend lambda object or a plain function. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        if (block is Function0<*>) scope.launch(context ?: EmptyCoroutineContext) { block() }
        else scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    /** runBlocking(context, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun I(context: CoroutineContext, block: Function2<*, *, *>): Any? = runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    /** A lowered Text: modifier, text, style, colour, soft wrap, alignment, max lines, then the composer and flags. */
    @JvmStatic
    fun a(modifier: Any?, text: Any?, style: Any?, color: Any?, softWrap: Boolean = false, textAlign: Any? = null, maxLines: Int = 0,
          vararg rest: Any?) = v2.t4_2.b(text, modifier, color, style)

    /** Compose's materialize: the modifier is kept as it is. */
    @JvmStatic
    fun A(composer: Any?, modifier: Any?): androidx.compose.ui.Modifier = modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier

    /** Compose's Text(text, modifier, color, textAlign, style) under its short name. */
    @JvmStatic
    fun a(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, text: String,
        style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle.Default,
        color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
        textAlign: androidx.compose.ui.text.style.TextAlign? = null,
    ) = androidx.compose.material3.Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style)
}
