// Stand-in for AndroidX Lifecycle ViewModel Compose's LocalViewModelStoreOwner under a shortened name (z7.a_2.a): by default the activity the composition runs in.
package z7

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.ViewModelStoreOwner

object a_2 {
    @JvmField val a = ProvidableCompositionLocal<ViewModelStoreOwner?> { composer ->
        var c: android.content.Context? = composer.context
        var owner: ViewModelStoreOwner? = null
        while (owner == null && c is android.content.ContextWrapper) {
            if (c is ViewModelStoreOwner) owner = c else c = c.baseContext
        }
        owner
    }
}
