/*
 * Creates any ViewModel by reflection, passing the same three instances to its public constructor
 * that takes ContextStrings, UserPreferences and BadgeManager.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.garvivo.android.utils.ContextStrings
import com.brilabex.garvivo.android.utils.UserPreferences

class ResourceViewModelFactory(
    private val resourceProvider: ContextStrings,
    private val storage: UserPreferences,
    private val badgeManager: BadgeManager
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor throws NoSuchMethodException if the class has no public constructor with
        // exactly these parameter types.
        return modelClass.getConstructor(
            ContextStrings::class.java,
            UserPreferences::class.java,
            BadgeManager::class.java
        ).newInstance(resourceProvider, storage, badgeManager);
    }
}
