/*
 * Implements the keyboard action for several login, invite, contacts and redeem screens in one
 * listener, with mode choosing both the expected type of target and the action. If target is not
 * the type its mode expects, the cast throws ClassCastException. Most modes react to the send
 * action, while modes 0 and 6 react to done. A true result tells the text view that the action was
 * consumed, and false leaves the default editor handling in place.
 */
package ui.listeners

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

class EditorActionHandler(private val target: Any, private val mode: Int) : TextView.OnEditorActionListener {
  override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (mode) {
    0 -> {
      val fragment = target as EnterRedeemCodeFragment
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        fragment.chooseFile()
      }
      // False is returned even after chooseFile runs, so the default done handling still happens.
      false
    }
    1 -> {
      val fragment = target as LoginCodeAcceptedFragment
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        // The text view is passed on as the clicked view and may be null.
        fragment.onClick(textView)
        true
      } else {
        false
      }
    }
    2 -> {
      val fragment = target as LoginCodeWelcomeFragment
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        fragment.onClick(textView)
        true
      } else {
        false
      }
    }
    3 -> {
      val welcome = target as LoginFragmentWelcome
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        welcome.onClick(textView)
        true
      } else {
        false
      }
    }
    4 -> {
      val fragment = target as InviteByPhoneFragment
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        // The country code and phone number are read as raw text, without trimming.
        fragment.viewModel.sendInvite(fragment.countryCode.text.toString(), fragment.phoneView.text.toString())
        true
      } else {
        false
      }
    }
    5 -> {
      val fragment = target as DralaRelNameFragment
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        // Only the name is trimmed before it is submitted.
        fragment.viewModel.submitName(fragment.nameView.text.toString().trim())
        true
      } else {
        false
      }
    }
    6 -> {
      val activity = target as ContactsPickerActivity
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        activity.confirmSelection()
        true
      } else {
        false
      }
    }
    else -> {
      // Every mode above 6 or below 0 lands here.
      val fragment = target as DralaRelPhoneFragment
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        fragment.viewModel.submitPhone(fragment.countryCode.text.toString(), fragment.phoneView.text.toString())
        true
      } else {
        false
      }
    }
  }
}
