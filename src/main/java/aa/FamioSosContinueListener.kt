package aa

import android.view.View
import androidx.fragment.app.Fragment
import com.brilabex.garvivo.android.onboarding.famio.FamioOnboardingFragment
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment

/** Kind 23: skip on the quiz's role page; any other kind: continue on a Famio page. */
class FamioSosContinueListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 23) {
            val flow = (fragment as QuizOnboardingFragment).flow ?: return
            flow.logEvent("QuizOnboardingRole", "skip")
            flow.removeCurrent()
        } else {
            (fragment as FamioOnboardingFragment).flow?.goToNextAction()
        }
    }
}
