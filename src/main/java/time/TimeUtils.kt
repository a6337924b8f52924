package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Wall-clock time in seconds, and its time-of-day text for log lines. */
object TimeUtils {
    fun currentTime(): Long = System.currentTimeMillis() / 1000

    fun formatTime(seconds: Int): String =
        SimpleDateFormat("HH:mm:ss", Locale.US).format(Date(seconds * 1000L))
}
