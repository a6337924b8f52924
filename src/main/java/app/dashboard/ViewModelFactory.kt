package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o1_2
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.WeakContextWrapper

class ViewModelFactory(val resourceProvider: WeakContextWrapper, val storage: AppPreferences, val badgeManager: BadgeResolver) :
    o1_2 {
    /**
     * Calls a public constructor taking exactly ContextStrings (over the wrapper's context), AppPreferences and
     * BadgeResolver. A class without one throws NoSuchMethodException.
     */
    override fun <T : ViewModel> b(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            com.brilabex.garvivo.android.utils.ContextStrings::class.java,
            AppPreferences::class.java,
            BadgeResolver::class.java
        ).newInstance(com.brilabex.garvivo.android.utils.ContextStrings(resourceProvider.getContext()!!), storage, badgeManager)
    }
}
