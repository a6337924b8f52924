package realtime

import android.view.View
import com.brilabex.garvivo.android.onboarding.quiz.QuizOnboardingFragment

/**
 * Continue (kind 0) or skip (any other kind) on a quiz page: the choice is sent as "<page>_clicked" and the page is
 * done.
 */
class RealtimeClickListener(private val fragment: QuizOnboardingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val flow = fragment.flow ?: return
        flow.logEvent(fragment.javaClass.simpleName.removeSuffix("Fragment"), if (kind == 0) "next" else "skip")
        flow.removeCurrent()
    }
}
