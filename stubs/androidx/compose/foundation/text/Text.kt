// Stand-in for Jetpack Compose foundation text (androidx.compose.foundation.text): keyboard options and a basic field as an EditText.
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

class KeyboardOptions(val capitalization: KeyboardCapitalization = KeyboardCapitalization.None, val autoCorrect: Boolean = true,
                      val keyboardType: KeyboardType = KeyboardType.Text, val imeAction: ImeAction = ImeAction.Default,
                      val showKeyboardOnFocus: Boolean? = null) {
    fun copy(capitalization: KeyboardCapitalization = this.capitalization, autoCorrect: Boolean = this.autoCorrect,
             keyboardType: KeyboardType = this.keyboardType, imeAction: ImeAction = this.imeAction, showKeyboardOnFocus: Boolean? = this.showKeyboardOnFocus) =
        KeyboardOptions(capitalization, autoCorrect, keyboardType, imeAction, showKeyboardOnFocus)
    companion object { val Default = KeyboardOptions() }
}
/**
 * An empty class in this stub, while the public KeyboardActionScope is an interface offering
 * defaultKeyboardAction(imeAction).
 */
class KeyboardActionScope
/**
 * Unlike the public KeyboardActions, this stub takes no onPrevious handler.
 */
class KeyboardActions(val onDone: (KeyboardActionScope.() -> Unit)? = null, val onGo: (KeyboardActionScope.() -> Unit)? = null,
                      val onNext: (KeyboardActionScope.() -> Unit)? = null, val onSearch: (KeyboardActionScope.() -> Unit)? = null,
                      val onSend: (KeyboardActionScope.() -> Unit)? = null) {
    companion object { val Default = KeyboardActions() }
}
