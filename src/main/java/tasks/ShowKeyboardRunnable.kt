package tasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.brilabex.garvivo.android.ui.premium.redeem.EnterRedeemCodeFragment

/**
 * Puts the focus back on the redeem code field and shows the soft keyboard for it.
 */
class ShowKeyboardRunnable(private val fragment: EnterRedeemCodeFragment, private val kind: Int) : Runnable {
    override fun run() {
        val field = fragment.editTextCode
        field.requestFocus()
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
