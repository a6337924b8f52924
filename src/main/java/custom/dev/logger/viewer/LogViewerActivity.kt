package custom.dev.logger.viewer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.logger.ui.LogViewerContent

/**
 * Developer screen listing the recorded log entries (LogViewerContent); opened from the dev rows
 * of the settings.
 */
class LogViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LogViewerContent(this, 0).invoke(currentComposer, 0) }
    }
}
