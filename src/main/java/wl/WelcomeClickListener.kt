/*
 * Handles the quiz welcome page's two buttons, logging an analytics event before acting: one moves
 * the fragment's flow past the current step, the other opens WelcomeActivity flagged for an
 * existing account.
 */
package wl

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.onboarding.quiz.welcome.QuizOnboardingWelcomeFragment
import tj.Analytics

/** The quiz welcome's buttons: kind 0 starts the quiz, kind 1 opens the sign-in for an existing account. */
class WelcomeClickListener(private val fragment: QuizOnboardingWelcomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            Analytics.logEvent("Onboarding Welcome Clicked", "answer", "next")
            // flow is nullable, so with no flow attached this click only logs the event.
            fragment.flow?.removeCurrent()
        } else {
            Analytics.logEvent("Onboarding Welcome Clicked", "answer", "have account")
            val context = fragment.requireContext()
            context.startActivity(Intent(context, WelcomeActivity::class.java).putExtra("already_have_account", true))
        }
    }
}
