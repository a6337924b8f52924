package util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/** A styled string resource (getText) as Compose text: its bold parts stay bold, in [highlight] when one is given. */
fun toAnnotatedString(text: CharSequence, highlight: Color?): AnnotatedString = buildAnnotatedString {
    append(text.toString())
    if (text is Spanned) {
        for (span in text.getSpans(0, text.length, StyleSpan::class.java)) {
            if (span.style and Typeface.BOLD == 0) continue
            addStyle(SpanStyle(color = highlight ?: Color.Unspecified, fontWeight = FontWeight.Bold), text.getSpanStart(span), text.getSpanEnd(span))
        }
    }
}
