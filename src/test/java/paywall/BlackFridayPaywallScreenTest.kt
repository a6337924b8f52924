/*
 * Composes paywallContent for a fixed yearly Subscription in a ComposeView set on a bare
 * FragmentActivity. Idling the main looper lets the composition run, and the test then collects
 * the TextView texts from the view tree and looks for the plan's strings.
 */
package paywall

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Black Friday paywall that PremiumActivity opens for the banner and the push: the discounted plan and its price per unit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlackFridayPaywallScreenTest {
    /**
     * Walks the tree depth first, so texts come in layout order; views that are neither a TextView
     * nor a group add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsThePlanWithItsStruckPriceAndItsPricePerUnit() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments are positional: id, title, the discounted price, the struck price, the
        // price per unit, its unit and the renewal note.
        val plan = BlackFridayPaywallUiState.Subscription("p1", "Yearly Plan", "$49.99/year", "$99.99/year", "$0.96", "week", "Renews yearly.")
        val view = ComposeView(activity).apply { setContent { paywallContent(BlackFridayPaywallUiState(plan), {}) } }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(view)
        // These must each be a whole shown text.
        for (text in listOf("Yearly Plan", "$0.96", "week", "Renews yearly.")) assertTrue(shown.toString(), text in shown)
        // The struck price only has to be contained in some shown text.
        assertTrue(shown.toString(), shown.any { "$99.99/year" in it })
    }
}
