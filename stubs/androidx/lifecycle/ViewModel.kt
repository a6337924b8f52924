// Stand-in for AndroidX ViewModel (androidx.lifecycle:lifecycle-viewmodel): cleared with its store; viewModelScope runs on Dispatchers.Main.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable

abstract class ViewModel {
    private val tags = HashMap<String, Any>()
    private var cleared = false

    protected open fun onCleared() {}

    fun addCloseable(closeable: Closeable) {
        synchronized(tags) { tags["closeable" + tags.size] = closeable }
    }

    internal fun clear() {
        cleared = true
        synchronized(tags) { tags.values.toList() }.forEach { (it as? Closeable)?.close() }
        onCleared()
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> tag(key: String, create: () -> T): T = synchronized(tags) {
        tags.getOrPut(key) { create() } as T
    }.also { if (cleared) (it as? Closeable)?.close() }
}

private class CloseableScope(override val coroutineContext: kotlin.coroutines.CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = coroutineContext.cancel()
}

val ViewModel.viewModelScope: CoroutineScope
    get() = tag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") {
        CloseableScope(SupervisorJob() + Dispatchers.Main.immediate)
    }
