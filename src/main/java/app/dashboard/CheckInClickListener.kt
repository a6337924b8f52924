/*
 * Handles the yes button of the check-in or SOS dialog. A check-in records a "yes" analytics event
 * and then runs the callback. An SOS first needs the stored phone-call consent, and asks for it in
 * a second dialog if it is missing.
 */
package app.dashboard

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.analytics.events.CheckInClickedEvent
import app.analytics.events.Analytics
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.utils.AppPreferences

class CheckInClickListener(
    val isSos: Boolean,
    val activity: Activity,
    val navigator: MapNavigator,
    val checkInCallback: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        if (!isSos) Analytics.track(CheckInClickedEvent.ButtonClicked("yes"))
        // code to execute when button is clicked
        if (isSos) {
            // When the SosPhoneCalls flag is false or was never stored, a consent dialog is shown
            // instead. The agree button gets a SosConsentListener with kind 0 and the later button
            // one with kind 1, and both are given the callback.
            if (AppPreferences.getInstance(activity).sharedPreferences.getBoolean("SosPhoneCalls", false) == false)
            {
                // ask for consent to SOS phone calls before going on
                AlertDialog.Builder(activity)
                    .setMessage(R.string.dialog_sos_phone_calls_text)
                    .setNegativeButton(R.string.i_agree,
                        SosConsentListener(navigator, activity, checkInCallback, 0))
                    .setPositiveButton(R.string.later,
                        SosConsentListener(navigator, activity, checkInCallback, 1))
                    .show()
                // Returning here skips the direct callback below, so on this path only the consent
                // listeners hold it.
                return
            }
        }
        checkInCallback.invoke()
    }
}
