package cl

import android.view.View
import com.brilabex.garvivo.android.onboarding.incognito.IncognitoPromotionFragment
import tj.Analytics
import wk.AnalyticsHelper

/** The incognito promotion's clicks by kind: 0 goes on with the chosen option, 1 stays in sync, 2 goes incognito. */
class IncognitoClickListener(private val fragment: IncognitoPromotionFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val model = IncognitoPromotionModel()
        when (kind) {
            0 -> {
                Analytics.logEvent("Onboarding Invisible Clicked", "answer", if (model.isIncognito()) "invisible" else "stay_sync")
                AnalyticsHelper.track(fragment.requireActivity())
            }
            1 -> model.setIncognito(false)
            else -> model.setIncognito(true)
        }
    }
}
