// Stand-in for AndroidX Lifecycle (androidx.lifecycle): the short (minified) names the code uses for lifecycle types.
package androidx.lifecycle

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import kotlinx.coroutines.CoroutineScope

typealias a0_2 = LifecycleOwner
typealias b0_2 = LifecycleOwner
typealias t0_2 = LifecycleOwner
typealias p1_2 = ViewModelStoreOwner
typealias q1_2 = ViewModelStoreOwner
typealias h0_2 = LiveData<*>
typealias j0_2 = MutableLiveData<*>
typealias k0_2 = MutableLiveData<*>
typealias m0_2 = LifecycleObserver
typealias p_2 = LifecycleObserver
typealias r_2 = Lifecycle.Event
typealias s_2 = Lifecycle.State
typealias t_2 = Lifecycle.State
typealias r0_2 = ProcessLifecycleOwner
typealias w0_2 = SavedStateHandle

/** A ViewModelProvider factory whose create is named b. */
interface o1_2 : ViewModelProvider.Factory {
    fun <T : ViewModel> b(modelClass: Class<T>): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = b(modelClass)
}

/** An Observer that hands each value to a function; [kind] is kept as given. */
class k1_2(@JvmField val kind: Int, private val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    companion object {
        /** The ViewModel's viewModelScope. */
        @JvmStatic
        fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
    }
}

/** A lifecycle owner as a Java type. */
interface c0_2 : LifecycleOwner

object d1_2 {
    @JvmStatic
    fun c(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore
}

object e1_2 {
    @JvmStatic
    fun c(owner: ViewModelStoreOwner): ViewModelStore = owner.viewModelStore
}

object o0_2 {
    /** The view's content capture session. */
    @JvmStatic
    fun p(view: View): ContentCaptureSession? = view.contentCaptureSession
}
