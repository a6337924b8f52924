package handlers

import io.reactivex.functions.Consumer

/** Error end of a background step's observer: logs the failure (the kind names the step). */
class ErrorHandler(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) = app.ui.logFlError("Background step $kind failed", error)
}
