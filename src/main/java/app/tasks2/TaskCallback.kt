package app.tasks2

/** Completion of a background step (app.callbacks.TaskCallback). */
typealias TaskCallback = app.callbacks.TaskCallback
