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
            val factory = factoryProducer?.invoke() ?: ViewModelProvider.NewInstanceFactory.instance
            ViewModelProvider(storeProducer(), factory)[viewModelClass].also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
