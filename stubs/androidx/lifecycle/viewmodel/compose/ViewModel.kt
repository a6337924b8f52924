// Stand-in for AndroidX Lifecycle ViewModel Compose (androidx.lifecycle.viewmodel.compose): viewModel() reads the activity's store.
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.ComposerImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> viewModel(viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current, key: String? = null): VM =
    if (key == null) ViewModelProvider(viewModelStoreOwner)[VM::class.java] else ViewModelProvider(viewModelStoreOwner)[key, VM::class.java]

object LocalViewModelStoreOwner {
    /**
     * Looks only along the composer's context chain and throws when no owner is found, whereas
     * AndroidX also checks the view tree and gives null instead of throwing.
     */
    val current: ViewModelStoreOwner get() {
        var c: android.content.Context? = ComposerImpl.require().context
        while (c is android.content.ContextWrapper) { if (c is ViewModelStoreOwner) return c; c = c.baseContext }
        error("no ViewModelStoreOwner")
    }
}
