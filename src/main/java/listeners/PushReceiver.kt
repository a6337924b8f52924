package listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brilabex.garvivo.android.GmsLocationService

/**
 * App-wide receiver of the pushes FcmService rebroadcasts. Kind 0 (App: PUSH18 location requested,
 * PUSH20/24 live location started, PUSH22 stopped) hands the push's extras ("type", "userid") to the
 * location service, whose onStartCommand acts on them.
 */
class PushReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) {
            GmsLocationService.startLocationService(context, "push " + intent.action, intent.extras)
        }
    }
}
