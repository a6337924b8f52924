package app.tasks

import io.reactivex.functions.Action

/** The completion of a stored change that needs no follow-up: the change itself posts its events. */
class CompletionAction(val kind: Int) : Action {
    override fun run() {}
}
