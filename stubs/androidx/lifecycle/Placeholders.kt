// PLACEHOLDER for AndroidX ViewModel (written by the androidx-core helper); only so that the Compose stand-in compiles alone.
package androidx.lifecycle

abstract class ViewModel
open class ViewModelStore
interface ViewModelStoreOwner { val viewModelStore: ViewModelStore }
open class ViewModelProvider(owner: ViewModelStoreOwner) {
    open operator fun <T : ViewModel> get(modelClass: Class<T>): T = TODO()
    open operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T = TODO()
}
