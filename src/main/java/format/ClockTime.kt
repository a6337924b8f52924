package format

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar

/** A "HH:mm" time of day shown the way the device shows clock times (24-hour or with AM/PM). */
fun formatClockTime(context: Context, time: String): String {
    val (hour, minute) = time.split(":").map { it.trim().toInt() }
    val calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }
    return DateFormat.getTimeFormat(context).format(calendar.time)
}
