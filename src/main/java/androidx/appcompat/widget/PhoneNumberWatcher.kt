// The app's text watcher of the phone number page, kept in this package.
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import com.brilabex.garvivo.android.onboarding.famio.phonenumber.FamioPhoneNumberFragment

/** Kind 9: the phone number page keeps the typed number in its view model and clears the field's error. */
class PhoneNumberWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            9 -> (target as FamioPhoneNumberFragment).let {
                it.viewModel.phoneNumber = s?.toString()
                it.phoneNumberLayout.error = null
            }
        }
    }
}
