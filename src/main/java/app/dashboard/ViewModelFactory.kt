package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o1_2
import com.brilabex.garvivo.android.utils.AppPreferences
import com.brilabex.garvivo.android.utils.WeakContextWrapper

class ViewModelFactory(val resourceProvider: WeakContextWrapper, val storage: AppPreferences, val badgeManager: BadgeResolver) :
    o1_2 {
    /**
     * Calls a public constructor taking exactly WeakContextWrapper, AppPreferences and
     * BadgeResolver. A class without one throws NoSuchMethodException.
     */
    override fun <T : ViewModel> b(modelClass: Class<T>): T {
        return modelClass.getConstructor(
            WeakContextWrapper::class.java,
            AppPreferences::class.java,
            BadgeResolver::class.java
        ).newInstance(resourceProvider, storage, badgeManager)
    }
}
