package app.tasks

/** A piece of work handed on to run later. */
interface PendingTask : Runnable
