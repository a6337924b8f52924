/*
 * Renders the PaywallContent composable in a ComposeView on a plain FragmentActivity with a fixed
 * SecondaryPaywallUiState. It checks the shown texts and that the continue button calls the first
 * callback. @Config swaps in a plain Application, and no backend is started.
 */
package com.brilabex.garvivo.android.ui.premium.secondary

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The secondary timer paywall that PremiumActivity shows when the onboarding paywall closes unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecondaryPaywallTest {
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun showsTheOfferAndContinueStartsThePurchase() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var continued = 0
        // In Kotlin, a '$' followed by a digit is not a template, so the prices stay literal.
        val state = SecondaryPaywallUiState(SecondaryPaywallUiState.Subscription("p1", "1 year", "$29.99", "$59.99", "-50%"), title = "Last chance")
        val root = ComposeView(activity).apply { setContent { PaywallContent({ continued++ }, {}, state) } }
        activity.setContentView(root)
        shadowOf(Looper.getMainLooper()).idle()

        // Only Android TextViews in the hierarchy are searched, so the test needs PaywallContent
        // to draw these texts as views.
        val texts = views(root).filterIsInstance<TextView>()
        for (text in listOf("Last chance", "1 year", "-50%")) assertTrue(text, texts.any { it.text.toString() == text })
        // The fourth and third Subscription values appear in one text, joined by a space.
        assertTrue(texts.any { it.text.toString() == "$59.99 $29.99" })
        var button: View? = texts.single { it.text.toString() == activity.getString(com.brilabex.garvivo.android.R.string.secondary_paywall_continue) }
        while (button != null && !button.hasOnClickListeners()) button = button.parent as? View
        button!!.performClick()
        // Exactly one call: the click reaches the first callback and not the second.
        assertEquals(1, continued)
    }
}
