// Stand-in for Jetpack Compose foundation (androidx.compose.foundation): how composables become plain Android views in the current container.
package androidx.compose.foundation

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.clickAction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/** Puts views for composables into the composition's current container. */
object ComposeViews {
    private val composer get() = ComposerImpl.require()

    /** Makes the view clickable when the modifier holds a click. */
    fun <V : View> applyModifier(view: V, modifier: Modifier): V {
        modifier.clickAction()?.let { click -> view.setOnClickListener { click() } }
        return view
    }

    /** A nested stack running [content] inside it. */
    fun stack(modifier: Modifier, horizontal: Boolean = false, content: () -> Unit): LinearLayout {
        val group = LinearLayout(composer.context).apply { orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL }
        applyModifier(group, modifier)
        return composer.group(group, content)
    }

    /** A stack whose click calls [onClick]. */
    fun clickableStack(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, horizontal: Boolean = true, content: () -> Unit): LinearLayout =
        stack(modifier, horizontal, content).apply { isEnabled = enabled; setOnClickListener { onClick() } }

    fun text(text: CharSequence, modifier: Modifier, color: Color, fontSize: TextUnit, style: TextStyle?, decoration: TextDecoration?,
             maxLines: Int = Int.MAX_VALUE): TextView {
        val view = TextView(composer.context)
        // Only the link annotations of an AnnotatedString reach the TextView, as clickable spans;
        // its span and paragraph styles are dropped, unlike Compose's Text, which renders them.
        view.text = if (text is AnnotatedString) spanned(text) else text
        if (text is AnnotatedString && text.getLinkAnnotations(0, text.length).isNotEmpty()) view.movementMethod = LinkMovementMethod.getInstance()
        val c = if (color != Color.Unspecified) color else style?.color ?: Color.Unspecified
        if (c != Color.Unspecified) view.setTextColor(c.value.toInt())
        val size = if (!fontSize.value.isNaN()) fontSize else style?.fontSize ?: TextUnit.Unspecified
        if (!size.value.isNaN()) view.textSize = size.value
        val deco = decoration ?: style?.textDecoration
        if (deco != null && deco.mask and 1 != 0) view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (deco != null && deco.mask and 2 != 0) view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (maxLines != Int.MAX_VALUE) view.maxLines = maxLines
        applyModifier(view, modifier)
        composer.add(view)
        return view
    }

    /** Links of annotated text become clickable spans calling their listeners. */
    private fun spanned(text: AnnotatedString): CharSequence {
        val links = text.getLinkAnnotations(0, text.length)
        if (links.isEmpty()) return text.text
        val s = SpannableString(text.text)
        for (range in links) {
            s.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { range.item.linkInteractionListener?.invoke(range.item) }
            }, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    fun image(painter: Painter?, description: String?, modifier: Modifier, tint: Color = Color.Unspecified): ImageView {
        val view = ImageView(composer.context)
        if (painter != null && painter.resId != 0) view.setImageResource(painter.resId)
        painter?.bitmap?.let { view.setImageBitmap(it.bitmap) }
        view.contentDescription = description
        if (tint != Color.Unspecified) view.setColorFilter(tint.value.toInt())
        applyModifier(view, modifier)
        composer.add(view)
        return view
    }

    fun add(view: View, modifier: Modifier = Modifier): View {
        applyModifier(view, modifier)
        (view.parent as? ViewGroup)?.removeView(view)
        composer.add(view)
        return view
    }

    val context get() = composer.context
}
