/*
 * One click listener serves several views of the invite-by-phone screen, with the action number
 * fixing what a click does.
 */
package invite2

import android.view.View
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment

class InviteByPhoneClickListener(val fragment: InviteByPhoneFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Actions 0 and 1 both open the country picker, 2 submits the typed prefix and number, and
        // any other value skips to the permissions screen.
        when (action) {
            0 -> fragment.viewModel.openCountryPicker()
            1 -> fragment.viewModel.openCountryPicker()
            2 -> {
                val viewModel = fragment.viewModel
                val countryPrefix = fragment.countryCode.text.toString()
                val phoneNumber = fragment.phoneView.text.toString()
                viewModel.submitPhone(countryPrefix, phoneNumber)
            }
            else -> LocationPermissionNavigator.openPermissionsScreen(fragment.viewModel.context)
        }
    }


}
