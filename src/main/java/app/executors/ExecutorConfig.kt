package app.executors

/**
 * Settings handed to a scheduler as it is built.
 */
class ExecutorConfig
