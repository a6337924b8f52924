/*
 * Starts and stops activity-transition updates from Play services, which are delivered as
 * broadcasts to ActivityRecognitionReceiver. startRecognition checks the runtime permission that
 * Android Q and later require, then waits on a timer before asking the helper to register.
 * stopRecognition cancels that timer if it is still pending and unregisters through an equal
 * PendingIntent.
 */
package app.tracking

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.location.activity.ActivityRecognitionReceiver
import debuglog.DebugLogger
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ActivityRecognizer {

    val helper = ActivityRecognitionHelper()

    private var activityRecognizer: Disposable? = null

    /**
     * Request code 231 and the fixed action make every call return the same PendingIntent. On S
     * and later it must be mutable so Play services can add the transition result to it.
     */
    fun createPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, ActivityRecognitionReceiver::class.java)
        intent.action = "com.familylocator.ACTION_PROCESS_ACTIVITY_TRANSITIONS"
        return PendingIntent.getBroadcast(context,
                231, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun startRecognition() {
        val context = App.getInstance()
        val shouldStartRecognition =
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED)
        if (shouldStartRecognition) {
            // Transition updates are requested on the main thread after a 15 second delay
            activityRecognizer =
                    Completable.timer(15, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(
                            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        helper.requestTransitionUpdates(context)
                    }
        } else {
            DebugLogger.logLocation("ActivityRecognizeManger: Cannot start activity recognition: has permission = $shouldStartRecognition")
        }
    }

    /**
     * Disposing stops a registration that is still inside its delay. The rebuilt PendingIntent
     * matches the registered one, so removal finds it.
     */
    fun stopRecognition(context: ContextWrapper) {
        activityRecognizer?.dispose()
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(createPendingIntent(context))
    }
}
