package wk

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.permission.LocationPermissionsActivity
import tj.Analytics
import tj.InviteMethod

/**
 * The Famio onboarding's way through its navigation graph. An install from a phone invite starts
 * at the phone number step; any other start action shows the welcome and the feature pages
 * (location history, members, SOS) first.
 */
open class AnalyticsHelper(val navController: NavController, val startAction: String) {

    open val destinations: List<Int> =
        if (startAction == InviteMethod.INVITE_BY_PHONE.value) listOf(R.id.phone_number)
        else listOf(R.id.famio_welcome, R.id.famio_location_history, R.id.famio_members, R.id.famio_sos, R.id.phone_number)

    /** Moves on to the destination after the current one; the last one stays. */
    open fun goToNextAction() {
        val index = destinations.indexOf(navController.currentDestination?.id)
        destinations.getOrNull(index + 1)?.let { navController.navigate(it) }
    }

    /** The current step is done. */
    open fun removeCurrent() = goToNextAction()

    /** An answer given on a screen, sent as "<screen>_clicked". */
    fun logEvent(screen: String, answer: String) = Analytics.logEvent("${screen}_clicked", "answer", answer)

    companion object {
        /** The onboarding is over: the location permissions screen follows, as right after registration. */
        @JvmStatic
        fun track(context: Context) {
            val intent = Intent(context, LocationPermissionsActivity::class.java)
                .putExtra("com.brilabex.garvivo.android.EXTRA_JUSTREGISTERED", true)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            (context as? android.app.Activity)?.finish()
        }
    }
}
