// Stand-in for Jetpack Compose runtime (androidx.compose.runtime.snapshots): a list whose changes compose again.
package androidx.compose.runtime.snapshots

import androidx.compose.runtime.ComposerImpl

/**
 * Changes apply at once outside snapshots and redo every composition, unlike Compose's
 * snapshot-tracked list.
 */
class SnapshotStateList<T> : java.util.AbstractList<T>(), MutableList<T> {
    private val items = ArrayList<T>()
    override val size: Int get() = items.size
    override fun get(index: Int): T = items[index]
    override fun set(index: Int, element: T): T = items.set(index, element).also { ComposerImpl.invalidateAll() }
    override fun add(index: Int, element: T) { items.add(index, element); ComposerImpl.invalidateAll() }
    override fun removeAt(index: Int): T = items.removeAt(index).also { ComposerImpl.invalidateAll() }
    fun toList(): List<T> = ArrayList(items)
}
