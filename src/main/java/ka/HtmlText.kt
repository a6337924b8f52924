package ka

import android.text.Html
import android.text.Spanned

/** Text written with HTML tags (bold, links, breaks), for showing in a TextView. */
object HtmlText {
    @JvmStatic
    fun format(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
