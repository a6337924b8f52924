package cl

import com.brilabex.garvivo.android.App
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The incognito choice of the promotion. It is kept as the "BackgroundGps" preference, which is
 * stored inverted (true means visible), and every change is published to the open page.
 */
class IncognitoPromotionModel {
    private val prefs get() = App.getInstance().userSession.prefs

    fun isIncognito(): Boolean = !prefs.getBoolean("BackgroundGps", true)

    fun setIncognito(incognito: Boolean) {
        prefs.edit().putBoolean("BackgroundGps", !incognito).apply()
        changes.onNext(incognito)
    }

    /** The current choice, then each change. */
    val incognito: Observable<Boolean> get() = changes.startWith(isIncognito())

    companion object {
        private val changes = PublishSubject.create<Boolean>()
    }
}
