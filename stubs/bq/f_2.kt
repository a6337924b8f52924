// Stand-in for a lowered composable lambda under a shortened name (bq.f_2): the optional-caption dialog's content, the
// caption text.
package bq

class f_2(private val text: String) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        androidx.compose.material3.Text(text)
        return Unit
    }
}
