// Stand-in for AndroidX Lifecycle ViewModel under shortened names: HasDefaultViewModelProviderFactory (l_2) and ViewModelProvider.create with extras (m1_2).
package androidx.lifecycle

import kotlin.reflect.KClass

interface l_2 {
    val defaultViewModelCreationExtras: y7.a_2
}

/** Gets the store's view model of a class, creating it through the factory (with the extras) the first time. */
class m1_2(private val store: ViewModelStore, private val factory: ViewModelProvider.Factory, private val extras: y7.a_2) {
    @Suppress("UNCHECKED_CAST")
    fun b(modelClass: KClass<*>): ViewModel {
        val cls = modelClass.java as Class<ViewModel>
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + cls.canonicalName
        store[key]?.let { if (cls.isInstance(it)) return it }
        val created = if (factory is y7.f_2) factory.create(cls, extras) else factory.create(cls)
        store.put(key, created)
        return created
    }

    companion object b_2 {
        @JvmStatic fun a(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: y7.a_2): m1_2 = m1_2(store, factory, extras)
    }
}
