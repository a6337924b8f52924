package app.profile

import app.ui.logError

/** Reports that the user's own member has no name. */
object MissingNameHandler {
    fun onMissingName() = logError("Own member has no name")
}
