/*
 * Builds view models by reflection, calling each requested class's public constructor that takes a
 * WeakContextWrapper and an AppPreferences, and passing in the two values this factory holds.
 */
package lanmeren.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.WeakContextWrapper

class ViewModelFactoryWithDeps
constructor(
    val resourceProvider: WeakContextWrapper,
    val storage: AppPreferences
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A view model class without that exact constructor makes getConstructor throw
        // NoSuchMethodException.
        return modelClass.getConstructor(
            WeakContextWrapper::class.java,
            AppPreferences::class.java
        ).newInstance(
            resourceProvider,
            storage
        )
    }

}
