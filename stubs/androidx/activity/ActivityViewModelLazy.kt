// Stand-in for AndroidX Activity KTX (androidx.activity:activity-ktx): viewModels() for activities.
package androidx.activity

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class.java, { this }, factoryProducer)
