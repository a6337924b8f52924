/*
 * Formats Unix seconds as day/month and 24-hour time in the default time zone.
 */
package com.brilabex.garvivo.android.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtil {

    @JvmStatic
    fun formatTime(timeInSec: Int): String? =
            SimpleDateFormat("dd/MM HH:mm:ss").format(Date(timeInSec.toLong() * 1000))
}
