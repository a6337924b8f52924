/*
 * Turns phone number page clicks into actions; a typed number goes to the view model, which runs
 * the map animation.
 */
package zk

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.onboarding.famio.phonenumber.FamioPhoneNumberFragment
import com.brilabex.garvivo.android.trackybyphone.ChooseCountryActivity
import com.brilabex.garvivo.android.trackybyphone.PhoneContactsPickerActivity

/**
 * The phone number page's clicks by kind: 0 find the typed number, 1 pick it from the contacts
 * (result 19508), 2 and 3 choose the country (result 19510), 4 skip.
 */
class StepClickListener(private val fragment: FamioPhoneNumberFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val number = fragment.phoneView.text.toString()
                // A whitespace-only number is treated as empty and only refocuses the field.
                if (number.isBlank()) {
                    fragment.phoneView.requestFocus()
                } else {
                    // goToStep returns early without any change while mapPosition has no value.
                    fragment.viewModel.phoneNumber = number
                    fragment.viewModel.goToStep(ZoomStep.STEP_1)
                }
            }
            1 -> fragment.startActivityForResult(Intent(fragment.requireContext(), PhoneContactsPickerActivity::class.java), 19508)
            2, 3 -> fragment.startActivityForResult(Intent(fragment.requireContext(), ChooseCountryActivity::class.java), 19510)
            else -> fragment.onSkipClicked()
        }
    }
}
