package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.App

/** Sends [intent] as a broadcast at [timeMillis]; one alarm per request code, a later one replaces it. */
object AlarmScheduler {
    @JvmStatic
    fun schedule(timeMillis: Long, intent: Intent, requestCode: Int) {
        val app = App.instance
        val pending = PendingIntent.getBroadcast(app, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, timeMillis, pending)
    }
}
