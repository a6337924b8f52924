// Stand-in for AndroidX ViewModel (androidx.lifecycle:lifecycle-viewmodel): ViewModelLazy gets the ViewModel from its store on first use.
package androidx.lifecycle

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: Class<VM>,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: run {
            val owner = storeProducer()
            val factory = factoryProducer?.invoke() ?: SavedStateFactory(owner)
            ViewModelProvider(owner, factory)[viewModelClass].also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}

/** The owner's default factory: a (SavedStateHandle) constructor gets a handle holding the fragment's arguments or the activity's extras. */
private class SavedStateFactory(private val owner: ViewModelStoreOwner) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(SavedStateHandle::class.java)) }
            ?: return super.create(modelClass)
        val args = (owner as? androidx.fragment.app.Fragment)?.arguments ?: (owner as? android.app.Activity)?.intent?.extras
        return modelClass.cast(constructor.newInstance(SavedStateHandle(args?.keySet()?.associateWith { args.get(it) } ?: emptyMap())))
    }
}
