package app.work

/** Work queued to run once its turn comes. */
interface QueuedTask : Runnable
