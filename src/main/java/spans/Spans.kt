package spans

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/** A styled string resource as Compose text (util.toAnnotatedString). */
fun toAnnotatedString(text: CharSequence, highlight: Color?): AnnotatedString = util.toAnnotatedString(text, highlight)
