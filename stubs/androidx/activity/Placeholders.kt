// PLACEHOLDER for AndroidX Activity (written by the androidx-core helper); only so that the Compose stand-in compiles alone.
package androidx.activity

open class ComponentActivity : android.app.Activity()
abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
    abstract fun handleOnBackPressed()
    fun remove() {}
}
interface OnBackPressedDispatcherOwner { val onBackPressedDispatcher: OnBackPressedDispatcher }
class OnBackPressedDispatcher { fun addCallback(onBackPressedCallback: OnBackPressedCallback) {} }
