package app.workers

import androidx.work.ListenableWorker
import app.futures.Completer
import io.reactivex.functions.Consumer
import logging.Log2

/** Ends a debug upload's work as done; [kind] 1 is one file, 2 the files of a prefix. */
class OnSuccessCallback(private val completer: Completer<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        Log2.logger.log("uploadFiles onSuccess ($kind): $result")
        return completer.set(ListenableWorker.Result.success())
    }
}

/** Ends a failed debug upload's work so that WorkManager tries again; the files stay. */
class OnErrorCallback(private val completer: Completer<Any?>, private val kind: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log2.logger.log("uploadFiles onFailure ($kind): ${e.message}")
        completer.set(ListenableWorker.Result.retry())
    }
}
