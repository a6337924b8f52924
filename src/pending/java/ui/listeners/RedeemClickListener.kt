/*
 * Handles the two buttons of the redeem code screen: mode 0 opens file choice and any other mode
 * acts like a back press.
 */
package ui.listeners

import android.view.View
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.premium.redeem.EnterRedeemCodeFragment

class RedeemClickListener(private val fragment: EnterRedeemCodeFragment, private val mode: Int) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (mode) {
      0 -> fragment.chooseFile()
      else -> (fragment.activity as PremiumActivity).onBackPressedDispatcher.onBackPressed()
    }
  }
}
