// Stand-in for Jetpack Compose UI under another build's shortened package (vp): materialize keeps the modifier as it is; x finds a view's ViewModelStoreOwner.
package vp

import androidx.compose.ui.Modifier

object h_2 {
    @JvmStatic fun K(composer: Any?, modifier: Any?): Modifier = modifier as? Modifier ?: Modifier

    /** findViewTreeViewModelStoreOwner: the view's activity (the stand-in keeps no view-tree owners). */
    @JvmStatic fun x(view: android.view.View): androidx.lifecycle.ViewModelStoreOwner? {
        var c: android.content.Context? = view.context
        while (c is android.content.ContextWrapper) {
            if (c is androidx.lifecycle.ViewModelStoreOwner) return c
            c = c.baseContext
        }
        return null
    }
}
