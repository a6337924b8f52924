/*
 * Handles the keyboard action key on eight input screens, picking the screen by the integer type
 * and casting target to it. Each branch reacts to one action id only, DONE or SEND. Apart from
 * type 4, a branch returns true only when it consumed that action, so other action ids fall back
 * to the system's default handling. Any type other than 0 to 6 goes to LoginFragmentWelcome.
 */
package app.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.brilabex.garvivo.android.ContactsPickerActivity
import com.brilabex.garvivo.android.login.LoginCodeAcceptedFragment
import com.brilabex.garvivo.android.login.LoginCodeWelcomeFragment
import com.brilabex.garvivo.android.login.LoginFragmentWelcome
import com.brilabex.garvivo.android.trackybyphone.login.invite.InviteByPhoneFragment
import com.brilabex.garvivo.android.trackybyphone.login.name.DralaRelNameFragment
import com.brilabex.garvivo.android.trackybyphone.login.phone.DralaRelPhoneFragment
import com.brilabex.garvivo.android.ui.premium.redeem.EnterRedeemCodeFragment

/** Handles keyboard actions of several input screens; [type] selects the screen behind [target]. */
class EditorActionHandler(val target: Any, val type: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (type) {
            0 -> {
                target as ContactsPickerActivity
                // Only IME_ACTION_DONE confirms the selection; returning false for other ids lets
                // the keyboard apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.confirmSelection()
                    true
                } else {
                    false
                }
            }
            1 -> {
                target as InviteByPhoneFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Country code and phone text are passed as typed, without trimming, so any
                    // checking is left to the view model; type 3 makes the same call.
                    target.viewModel.submitPhone(target.countryCode.text.toString(), target.phoneView.text.toString())
                    true
                } else {
                    false
                }
            }
            2 -> {
                target as DralaRelNameFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The name is trimmed before the update, so "  Ann " is sent as "Ann" and an
                    // entry of only spaces becomes an empty string.
                    target.viewModel.updateName(target.nameView.text.toString().trim())
                    true
                } else {
                    false
                }
            }
            3 -> {
                target as DralaRelPhoneFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    target.viewModel.submitPhone(target.countryCode.text.toString(), target.phoneView.text.toString())
                    true
                } else {
                    false
                }
            }
            4 -> {
                target as EnterRedeemCodeFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    target.submitCode()
                }
                // False is returned even after the code is submitted, so the system still runs its
                // default DONE handling.
                false
            }
            5 -> {
                target as LoginCodeAcceptedFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The TextView is passed as the clicked view, so the send key goes through the
                    // fragment's own click path; types 6 and the default branch do the same.
                    target.onClick(v)
                    true
                } else {
                    false
                }
            }
            6 -> {
                target as LoginCodeWelcomeFragment
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    target.onClick(v)
                    true
                } else {
                    false
                }
            }
            else -> {
                target as LoginFragmentWelcome
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    target.onClick(v)
                    true
                } else {
                    false
                }
            }
        }
    }
}
