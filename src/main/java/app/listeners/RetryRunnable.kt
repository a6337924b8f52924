package app.listeners

/**
 * A task posted by kind: 0 once App.onCreate is done (main looper), 20 on the Facebook SDK's
 * executor after its feature check. Neither caller waits for a result and nothing here has work
 * left to do for them, so both kinds run empty.
 */
class RetryRunnable(val kind: Int) : Runnable {
    override fun run() {
    }
}
