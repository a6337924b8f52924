// Stand-in for Compose internals (renamed): the disposal of a saveable key's effect in the lazy layout's state holder.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.DisposableEffectResult

/** When the item's effect is disposed, its key counts as composed before again. */
class ComposedKeyRestorer(val holder: LazySaveableStateHolder, val key: Any?) : DisposableEffectResult {
    override fun dispose() {
        holder.restoreKey(key)
    }
}
