package util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** A time of day given as "HH:mm", in the device's 12- or 24-hour style. */
fun formatTime(context: Context, time: String): String =
    DateFormat.getTimeFormat(context).format(SimpleDateFormat("HH:mm", Locale.US).parse(time)!!)
