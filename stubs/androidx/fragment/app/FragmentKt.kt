// Stand-in for AndroidX Fragment KTX (androidx.fragment:fragment-ktx): commit {}, fragment results, viewModels/activityViewModels.
@file:JvmName("FragmentKt")
package androidx.fragment.app

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun FragmentManager.commit(allowStateLoss: Boolean = false, body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

inline fun FragmentManager.commitNow(allowStateLoss: Boolean = false, body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    if (allowStateLoss) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
}

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) =
    parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener(listener))

inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class.java, ownerProducer, factoryProducer)

inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class.java, { requireActivity() }, factoryProducer)
