package alerts

import android.Manifest
import android.app.NotificationManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingActivity
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment
import realtime.RealtimeClickListener

/**
 * The place-alerts quiz page. Continue (kind 0) asks for the notification permission while notifications are off
 * (API 33+); the activity's permission result then ends the page. Otherwise, and on skip, the page is done at once.
 */
class PlaceAlertsClickListener(private val fragment: QuizOnboardingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        if (kind == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !activity.getSystemService(NotificationManager::class.java).areNotificationsEnabled()
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                QuizOnboardingActivity.PLACES_PERMISSION_REQUEST_CODE
            )
        } else {
            RealtimeClickListener(fragment, kind).onClick(v)
        }
    }
}
