package ul

import android.view.View
import com.brilabex.garvivo.android.onboarding.quiz.typelocations.QuizOnboardingTypeLocationsFragment

/** The place-types quiz page: kind 0 skips it, kind 1 sends the checked places ("Home,School") and goes on. */
class TypeLocationsClickListener(private val fragment: QuizOnboardingTypeLocationsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val flow = fragment.flow ?: return
        val answer = if (kind == 0) "skip" else fragment.adapter.checkedNames().joinToString(",")
        flow.logEvent("QuizOnboardingLocations", answer)
        flow.removeCurrent()
    }
}
