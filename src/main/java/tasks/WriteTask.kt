package tasks

import android.content.Context
import com.brilabex.garvivo.android.App
import java.io.File

/**
 * Writes a line to a debug log file in the app's "debug_logs" directory (where the debug upload
 * collects them): mode 1 appends, any other mode replaces the file.
 */
class WriteTask(val fileName: String, val line: String, val mode: Int) : Runnable {
    override fun run() {
        val file = File(App.instance.getDir("debug_logs", Context.MODE_PRIVATE), fileName)
        if (mode == 1) file.appendText(line + "\n") else file.writeText(line + "\n")
    }
}
