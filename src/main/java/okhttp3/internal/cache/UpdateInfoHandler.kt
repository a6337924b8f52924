package okhttp3.internal.cache

import app.dispatch.DispatchLambda

/** The update check's answer handler (kind 5): the one UpdateCheckWorker's check uses. */
class UpdateInfoHandler(val kind: Int, val worker: Any?, val completer: Any?) : (Any?) -> Any? {
    override fun invoke(info: Any?): Any? = DispatchLambda(15, worker, completer).invoke(info)
}
