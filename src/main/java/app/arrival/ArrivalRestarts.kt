package app.arrival

import androidx.compose.runtime.q_2

/** Recomposes [ArrivalScreens.ArrivalContent] (kind 0) with the arguments of its first composition. */
class ArrivalRestartLambda(val alreadyPurchased: Boolean, val onContinue: () -> Unit, val changed: Int, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        ArrivalScreens.ArrivalContent(alreadyPurchased, onContinue, composer as q_2, changed or 1)
        return Unit
    }
}
