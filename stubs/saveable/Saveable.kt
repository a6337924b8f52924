// Stand-in for Jetpack Compose runtime-saveable under a renamed package (saveable): the state registry (values restored from and saved to a map of lists) and the state holder.
package saveable

import androidx.compose.runtime.q_2
import composables.ComposableContent

/** A provider's registration; unregister() removes it. */
interface RegistryEntry {
    fun unregister()
}

/** SaveableStateRegistry. */
interface StateRegistry : h3.h_2 {
    fun canBeSaved(value: Any?): Boolean
    fun consumeRestored(key: String): Any?
    fun registerProvider(key: String, valueProvider: () -> Any?): RegistryEntry
    fun performSave(): Map<String, List<Any?>>

    override fun c(value: Any?): Boolean = canBeSaved(value)
}

/** SaveableStateHolder: SaveableContent keeps the state of content under value; removeState forgets it. */
interface StateHolder {
    fun SaveableContent(value: Any?, content: ComposableContent, composer: q_2?, changed: Int)
    fun removeState(value: Any?)
}

/**
 * The registry: values restored under a key are handed out once each, in order; performSave asks every registered
 * provider for its value (a key with one provider saves a one-item list, skipping null) and keeps restored values
 * nobody consumed.
 */
class DefaultStateRegistry(restored: Map<String, List<Any?>>?, private val canBeSavedCheck: Function1<Any?, Any?>) : StateRegistry {
    private val restored: MutableMap<String, List<Any?>> = restored?.toMutableMap() ?: LinkedHashMap()
    private val providers = LinkedHashMap<String, MutableList<() -> Any?>>()

    override fun canBeSaved(value: Any?): Boolean = canBeSavedCheck.invoke(value) as Boolean

    override fun consumeRestored(key: String): Any? {
        val list = restored.remove(key) ?: return null
        if (list.size > 1) restored[key] = list.subList(1, list.size)
        return list.firstOrNull()
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): RegistryEntry {
        providers.getOrPut(key) { ArrayList() }.add(valueProvider)
        return object : RegistryEntry {
            override fun unregister() {
                val list = providers[key] ?: return
                list.remove(valueProvider)
                if (list.isEmpty()) providers.remove(key)
            }
        }
    }

    override fun performSave(): Map<String, List<Any?>> {
        val map = LinkedHashMap<String, List<Any?>>(restored)
        for ((key, list) in providers) {
            if (list.size == 1) {
                val value = list[0].invoke()
                if (value != null) map[key] = arrayListOf(value)
            } else {
                map[key] = list.map { it.invoke() }
            }
        }
        return map
    }
}
