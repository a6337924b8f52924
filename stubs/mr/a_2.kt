// Stand-in for the shortened name (mr.a_2.b) of the span-to-AnnotatedString helper; hands on to util.toAnnotatedString.
package mr

object a_2 {
    @JvmStatic fun b(text: CharSequence, highlight: androidx.compose.ui.graphics.Color?) = util.toAnnotatedString(text, highlight)
}
