/*
 * Handles an IME action code. A callback set in keyboardActions for that action takes priority.
 * Otherwise NEXT and PREVIOUS move focus through the focus manager, and DONE hides the software
 * keyboard when a controller exists. It returns true only when something handled the action.
 * keyboardActions and focusManager are lateinit and must be assigned before onImeAction runs.
 */
package app.tasks2

import androidx.compose.ui.focus.FocusOwnerImpl
import focus.FocusDirection
import focus.FocusManager
import platform.KeyboardControllerImpl
import platform.SoftwareKeyboardController
import textinput.ImeAction

class ImeActionHandler(
    val softwareKeyboardController: SoftwareKeyboardController?
) {

    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusManager

    fun onImeAction(imeAction: Int): Boolean {
        val action = when (imeAction) {
            ImeAction.DONE -> keyboardActions.onDone
            ImeAction.GO -> keyboardActions.onGo
            ImeAction.NEXT -> keyboardActions.onNext
            ImeAction.PREVIOUS -> keyboardActions.onPrevious
            ImeAction.SEARCH -> keyboardActions.onSearch
            ImeAction.SEND -> keyboardActions.onSend
            // NONE and 0 give no callback, so only the fallbacks below can handle them. Any
            // unlisted code throws IllegalStateException.
            ImeAction.NONE, 0 -> null
            else -> error("invalid ImeAction")
        }
        if (action != null) {
            action.invoke(this)
            return true
        }
        if (imeAction == ImeAction.NEXT) {
            (focusManager as FocusOwnerImpl).f(FocusDirection.NEXT)
            return true
        }
        if (imeAction == ImeAction.PREVIOUS) {
            (focusManager as FocusOwnerImpl).f(FocusDirection.PREVIOUS)
            return true
        }
        if (imeAction == ImeAction.DONE) {
            val controller = softwareKeyboardController
            if (controller != null) {
                (controller as KeyboardControllerImpl).hide()
                return true
            }
        }
        return false
    }
}
