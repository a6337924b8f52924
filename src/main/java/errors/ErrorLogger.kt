package errors

import io.reactivex.functions.Consumer

/** Error end of the photo work's observers: kind 10 logs the failed picture work. */
class ErrorLogger(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (kind == 10) app.ui.logFlError("Can't process the picked photo", error)
    }
}
