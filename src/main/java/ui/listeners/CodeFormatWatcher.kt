/*
 * Formats a redeem code as the user types by inserting a separator before every fifth character.
 * It also passes an empty message to the fragment's error display on each edit.
 */
package ui.listeners

import android.text.Editable
import com.google.android.material.internal.TextWatcherAdapter
import com.brilabex.garvivo.android.ui.premium.redeem.EnterRedeemCodeFragment

class CodeFormatWatcher(private val fragment: EnterRedeemCodeFragment) : TextWatcherAdapter() {
  private val separator = '-'

  // Splits the code into blocks of four characters joined by the separator
  override fun afterTextChanged(s: Editable) {
    // Removes a separator left dangling at the end after a deletion, so "ABCD-E" minus its last
    // character ends as "ABCD".
    if (s.isNotEmpty() && s.length % 5 == 0) {
      if (separator == s[s.length - 1]) {
        s.delete(s.length - 1, s.length)
      }
    }
    // Editing s here re-enters afterTextChanged, but after the insert the length is no longer a
    // multiple of five, so the recursion stops; typing the tenth character of "ABCD-EFGHI" gives
    // "ABCD-EFGH-I".
    if (s.isNotEmpty() && s.length % 5 == 0) {
      s[s.length - 1]
      s.insert(s.length - 1, separator.toString())
    }
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    fragment.showError("")
  }
}
