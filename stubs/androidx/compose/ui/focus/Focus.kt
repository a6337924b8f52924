// Stand-in for Jetpack Compose UI focus (androidx.compose.ui.focus): focus requests are accepted and do nothing.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

class FocusRequester { fun requestFocus() {}; fun freeFocus(): Boolean = true }
interface FocusState { val isFocused: Boolean; val hasFocus: Boolean }
fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = this
fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = this

interface FocusManager {
    fun clearFocus(force: Boolean = false) {}
    fun moveFocus(focusDirection: Any?): Boolean = false
}
/** The focus owner; moving focus (f) finds nothing to move to here. */
class FocusOwnerImpl : FocusManager {
    fun f(direction: Any?): Boolean = false
}
class FocusTargetNode
