package h3

import androidx.compose.runtime.q_2
import app.util.AppHelpers

/** Restarts AppHelpers.provideLtrLayout with the same content (the group's recompose block). */
class LtrLayoutRestartLambda(@JvmField val changed: Int, @JvmField val content: (q_2, Int) -> Unit) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        AppHelpers.provideLtrLayout(content, composer as q_2, androidx.compose.runtime.d0_2.w(changed or 1))
        return Unit
    }
}
