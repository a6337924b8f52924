package h2

import app.logger.Logger
import app.logger.ui.LogsViewModel

/** A view model initializer shared by several screens; kind 22 makes the log viewer's LogsViewModel over the logger's store. */
class o0_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(extras: Any?): Any? = when (kind) {
        22 -> {
            val components = Logger.components ?: throw IllegalStateException("Logger.init() was not called")
            LogsViewModel(components.store, components.sessionId)
        }
        else -> throw IllegalStateException("o0_2: no initializer for kind $kind")
    }
}
