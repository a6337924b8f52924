/*
 * Creates any requested ViewModel by reflection, calling its public constructor that takes a
 * ContextStrings and a UserPreferences, in that order.
 */
package invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

class ViewModelFactoryImpl(
    private val resourceProvider: ContextStrings,
    private val storage: UserPreferences,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class without such a constructor makes getConstructor throw NoSuchMethodException.
        val constructor = modelClass.getConstructor(
            ContextStrings::class.java,
            UserPreferences::class.java
        )
        return constructor.newInstance(resourceProvider, storage)
    }
}
