package app.arrival

import androidx.compose.runtime.q_2

/** Recomposes [ArrivalScreens.NotificationRow] with the arguments of its first composition. */
class NotificationRowRestart(
    val modifier: h3.u_2, val title: String, val message: s4.c_2, val time: String, val visible: Boolean, val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        ArrivalScreens.NotificationRow(modifier, title, message, time, visible, composer as q_2, changed or 1)
        return Unit
    }
}

/** Recomposes [ArrivalScreens.ArrivalContent] (kind 0) with the arguments of its first composition. */
class ArrivalRestartLambda(val alreadyPurchased: Boolean, val onContinue: () -> Unit, val changed: Int, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        ArrivalScreens.ArrivalContent(alreadyPurchased, onContinue, composer as q_2, changed or 1)
        return Unit
    }
}
