// Stand-in for AndroidX ViewModel (androidx.lifecycle:lifecycle-viewmodel): ViewModelProvider creates a ViewModel once per store.
package androidx.lifecycle

import android.app.Application
import kotlin.reflect.KClass

open class ViewModelProvider(private val store: ViewModelStore, private val factory: Factory) {

    /**
     * Always uses NewInstanceFactory; the library first takes the owner's default factory when it
     * offers one.
     */
    constructor(owner: ViewModelStoreOwner) : this(owner.viewModelStore, NewInstanceFactory.instance)

    constructor(owner: ViewModelStoreOwner, factory: Factory) : this(owner.viewModelStore, factory)

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T =
            throw UnsupportedOperationException("Factory.create(String) is unsupported.")
    }

    open class NewInstanceFactory : Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()

        companion object {
            @JvmStatic
            val instance: NewInstanceFactory by lazy { NewInstanceFactory() }
        }
    }

    open class AndroidViewModelFactory(private val application: Application?) : NewInstanceFactory() {
        constructor() : this(null)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (application != null && AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                return modelClass.getConstructor(Application::class.java).newInstance(application)
            }
            return super.create(modelClass)
        }

        companion object {
            private var sInstance: AndroidViewModelFactory? = null

            @JvmStatic
            fun getInstance(application: Application): AndroidViewModelFactory =
                sInstance ?: AndroidViewModelFactory(application).also { sInstance = it }
        }
    }

    /**
     * A local or anonymous class gives a key ending in null here; the library throws
     * IllegalArgumentException.
     */
    open operator fun <T : ViewModel> get(modelClass: Class<T>): T =
        get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName, modelClass)

    @Suppress("UNCHECKED_CAST")
    open operator fun <T : ViewModel> get(key: String, modelClass: Class<T>): T {
        val existing = store[key]
        if (modelClass.isInstance(existing)) return existing as T
        return factory.create(modelClass).also { store.put(key, it) }
    }

    operator fun <T : ViewModel> get(modelClass: KClass<T>): T = get(modelClass.java)
}

open class AndroidViewModel(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    open fun <T : Application> getApplication(): T = application as T
}
