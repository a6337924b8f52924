/*
 * Handles taps on the phone-entry screen. The index fixed at construction picks one of three
 * actions: open the country picker, submit the typed code and number to the fragment's view model,
 * or go to the welcome screen.
 */
package app.dralarel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment

class DralaRelClickListener(val fragment: DralaRelPhoneFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Indices 0 and 1 do the same thing, so two different views can each open the picker.
            0, 1 -> {
                fragment.viewModel.showCountryPicker()
            }
            2 -> {
                // Both fields are read as plain text at tap time. Checking them is left to
                // submitPhone, which only rejects an empty number.
                fragment.viewModel.submitPhone(fragment.countryCode.text.toString(), fragment.phoneView.text.toString())
            }
            else -> {
                // Any index other than 0 to 2 lands here. The cast below throws ClassCastException
                // if the view model's context is not a BaseActivity.
                val viewModel: DralaRelViewModel = fragment.viewModel
                val activity: Activity = viewModel.context as BaseActivity
                val intent = Intent(activity, WelcomeActivity::class.java)
                // Carry the current extras over to the welcome screen.
                val bundle: Bundle? = activity.intent?.extras
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                // If a WelcomeActivity is already in the task, CLEAR_TOP removes the activities
                // above it rather than stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            }
        }
    }
}
