/*
 * Handles the two buttons of the Famio onboarding welcome page. Each tap is logged under the same
 * event with its own answer before it acts.
 */
package bl

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.WelcomeActivity
import com.brilabex.garvivo.android.onboarding.famio.welcome.FamioOnboardingWelcomeFragment
import tj.Analytics

/** The Famio welcome's buttons: kind 0 goes on with the onboarding, kind 1 opens the sign-in for an existing account. */
class FamioWelcomeClickListener(private val fragment: FamioOnboardingWelcomeFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                Analytics.logEvent("Onboarding Welcome Clicked", "answer", "next")
                // flow may be null; then the tap is still logged, but the onboarding does not
                // advance.
                fragment.flow?.goToNextAction()
            }
            else -> {
                Analytics.logEvent("Onboarding Welcome Clicked", "answer", "have account")
                // requireContext throws if the fragment is no longer attached.
                val context = fragment.requireContext()
                // The extra tells WelcomeActivity the user already has an account; this listener
                // does not close the onboarding itself.
                context.startActivity(Intent(context, WelcomeActivity::class.java).putExtra("already_have_account", true))
            }
        }
    }
}
