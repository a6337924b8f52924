/*
 * Switches recording on at DEBUG level, writes two lines through logging, then opens
 * LogViewerActivity and waits up to 10 for both lines to appear among the texts of its window.
 */
package custom.dev.logger.viewer

import app.logger.FilterAction
import app.logger.LogLevel
import app.logger.Logger
import com.brilabex.garvivo.android.Family
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The developer logger: while recording, the app's log calls are stored and the log viewer lists them. */
@RunWith(RobolectricTestRunner::class)
class LogViewerTest {
    @Test
    fun aRecordedEntryIsListed() {
        Logger.session!!.recording.update(FilterAction(true, LogLevel.DEBUG))
        logging.logPush("Refreshed token received")
        // The %d argument must be formatted into the stored text, so the viewer shows "Location
        // fix 12 m".
        logging.logLocation("Location fix %d m", 12)

        val activity = Robolectric.buildActivity(LogViewerActivity::class.java).setup().get()
        val shown = { Family.texts(activity.window.decorView) }
        // On failure, the message lists every text the window shows.
        assertTrue(shown().toString(), Family.waitUntil(10) {
            shown().any { "Refreshed token received" in it } && shown().any { "Location fix 12 m" in it }
        })
    }
}
