// Stand-in for AndroidX Lifecycle ViewModel's creation extras and initializer factory under shortened names (y7): CreationExtras (a_2), its empty instance (b_2.c), the factory builder (e_2).
package y7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** What a view model is created with. */
abstract class a_2 {
    @JvmField val map = LinkedHashMap<Any, Any?>()
}

/** The empty extras. */
class b_2 private constructor() : a_2() {
    companion object {
        @JvmField val c = b_2()
    }
}

/** initializer { } blocks by view model class; b() builds the factory. */
class e_2 {
    private val initializers = LinkedHashMap<Class<*>, Function1<Any?, Any?>>()

    fun a(modelClass: KClass<*>, initializer: Function1<Any?, Any?>) {
        initializers[modelClass.java] = initializer
    }

    fun b(): f_2 = f_2(LinkedHashMap(initializers))
}

/** Creates a view model with the initializer registered for its class. */
class f_2(private val initializers: Map<Class<*>, Function1<Any?, Any?>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: a_2): T {
        val initializer = initializers[modelClass] ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        return initializer.invoke(extras) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, b_2.c)
}
