package app.shared.core.main.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Handler

/** Back from the invitation-code screen, posted on [handler]: opens [intent] and closes [activity]. */
class BackNavigationRunnable(
    private val activity: Activity,
    private val intent: Intent,
    private val handler: Handler
) : Runnable {
    override fun run() {
        activity.startActivity(intent)
        activity.finish()
    }
}
