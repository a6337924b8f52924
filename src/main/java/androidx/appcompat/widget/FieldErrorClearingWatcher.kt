// The app's text watchers of the phone-login fields, kept in this package.
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment

/** Typing clears the field's error: kind 6 the name field, kind 7 the phone field. */
class FieldErrorClearingWatcher(val owner: Any, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            6 -> (owner as DralaRelNameFragment).nameLayout.error = null
            else -> (owner as DralaRelPhoneFragment).phoneLayout.error = null
        }
    }
}
