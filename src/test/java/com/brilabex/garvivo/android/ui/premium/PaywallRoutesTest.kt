/*
 * Drives PremiumActivity under Robolectric for several invite sources and checks which paywall
 * fragment lands in its container and what that fragment shows. open builds the activity from
 * PremiumActivity.createIntent and then waits through idleUntil, which alternates main-looper time
 * with real sleeps so background answers can post back. shown reads the container, while texts,
 * views and button walk the view tree to read labels and find the clickable view to press. The
 * backend is started once for the class, and several tests also confirm that the user stays
 * unpaid.
 */
package com.brilabex.garvivo.android.ui.premium

import analytics.events.InviteSource
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import billing2.BillingManager
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.blackfriday.BlackFridayPaywallFragment
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallFragment
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseOfferDialog
import com.brilabex.garvivo.android.ui.premium.other.OtherPlansPaywallFragment
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryTimerPaywallFragment
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The paywalls a free user meets, each opened the way the app opens it, through PremiumActivity's routing.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallRoutesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Depth first in child order; EditTexts count because they are TextViews, and any other leaf
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order, so an ancestor is listed before its descendants and first() in button finds the
     * earliest match in that order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The clickable view holding the first view that [match]es (a button's label or icon). */
    private fun button(root: View, match: (View) -> Boolean): View {
        // first throws NoSuchElementException when nothing matches, so a missing label fails here.
        var v: View? = views(root).first(match)
        // Labels and icons are often not clickable themselves, so the walk climbs to the nearest
        // parent with a click listener and ends at null once the parent is no longer a View.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    /** Runs the main looper, letting background work answer, until [done] or 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 100 rounds of 50 ms looper time plus 50 ms real sleep, about 5 s of each; the
        // sleep lets worker threads post results that the next idle runs. On timeout it returns
        // quietly and leaves the failure to the caller's assertion.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * setup() takes the activity through create, start and resume; the wait also covers a fragment
     * that is added only after asynchronous work.
     */
    private fun open(source: InviteSource): PremiumActivity {
        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), source)
        return Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get().also { idleUntil { shown(it) != null } }
    }

    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun aLockedFeatureOpensTheLockerPaywallWithItsPlans() {
        // The intent the zone limit, flights and locate screens start.
        val activity = open(InviteSource.LOCK)

        // The cast fails with ClassCastException if the LOCK route chose another paywall.
        val fragment = shown(activity) as InAppLockerPaywallFragment
        val plans = texts(fragment.requireView())
        // Each badge must appear as a whole text, and the failure message lists every text found.
        for (badge in listOf(R.string.optimal, R.string.most_popular, R.string.best_value))
            assertTrue(plans.toString(), activity.getString(badge) in plans)
        assertFalse(BillingManager.isPremium())
    }

    @Test
    fun theSurpriseOfferLeadsToTheOfferPaywall() {
        // A bare FragmentActivity hosts the dialog, so the only way into PremiumActivity is the
        // intent that the dialog starts.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SurpriseOfferDialog()
        dialog.show(host.supportFragmentManager, "surprise")
        // show() commits asynchronously, and idling attaches the dialog so that requireView works.
        shadowOf(Looper.getMainLooper()).idle()
        var look: View? = dialog.requireView().let { root ->
            fun find(v: View): View? = if (v is TextView && v.text.toString() == host.getString(R.string.take_look)) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)
        }
        while (look != null && !look.hasOnClickListeners()) look = look.parent as? View
        look!!.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        // The captured intent, extras included, starts PremiumActivity as the app would, so the
        // routing it carries is what gets tested.
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        idleUntil { shown(activity) != null }
        val offer = texts(shown(activity)!!.requireView())
        // Matched by prefix, so only the start of the text is fixed.
        assertTrue(offer.toString(), offer.any { it.startsWith("Billed offer") })
    }

    @Test
    fun theBlackFridayPushOpensItsPaywallWhichClosesOnceTheCampaignIsOver() {
        // The campaign (2026-11-24 to 12-01) has ended by this machine's clock: the countdown finds it not running.
        val activity = open(InviteSource.BLACK_FRIDAY_PUSH)
        assertTrue(shown(activity).toString(), shown(activity) is BlackFridayPaywallFragment)
        idleUntil { activity.isFinishing }

        // idleUntil gives up silently, so this assertion is what fails if the activity is still
        // open after the wait.
        assertTrue(activity.isFinishing)
    }

    /** The onboarding paywall after a phone number is typed on its phone step and Find is pressed: its plans. */
    private fun onboardingPlans(): Pair<PremiumActivity, OtherPlansPaywallFragment> {
        val activity = open(InviteSource.PERMISSIONS_ONBOARDING)
        val fragment = shown(activity) as OtherPlansPaywallFragment
        // single() requires exactly one EditText on the phone step.
        views(fragment.requireView()).filterIsInstance<EditText>().single().setText("2025550123")
        shadowOf(Looper.getMainLooper()).idle()
        val find = button(fragment.requireView()) { it is TextView && it.text.toString() == activity.getString(R.string.find) }
        // Find must be enabled once a number is in the field.
        assertTrue(find.isEnabled)
        find.performClick()
        // Waits for the first price row, which appears only after Find has been handled.
        idleUntil { texts(fragment.requireView()).any { it.startsWith("One week price") } }
        return activity to fragment
    }

    @Test
    fun theOnboardingPaywallShowsItsPlansOnceAPhoneIsEntered() {
        val (_, fragment) = onboardingPlans()

        // The Pro plan's three products from the remote config, each with its price per week, under its subtitle.
        val plans = texts(fragment.requireView())
        // Exactly three rows, one per product: a duplicated or dropped product changes the count.
        assertEquals(plans.toString(), 3, plans.count { it.startsWith("One week price") })
        // !! fails if the remote config carries no otherPlansPaywall section.
        assertTrue(plans.toString(), RemoteConfigProvider.instance.otherPlansPaywall!!.pro.subtitle in plans)
        assertFalse(BillingManager.isPremium())
    }

    @Test
    fun closingTheOnboardingPaywallWithNoRewardedAdFilledGoesOnUnpaid() {
        val (activity, fragment) = onboardingPlans()

        // The paywall's close (X) offers a rewarded ad; the ad stand-in fills none, so the user goes on to the secondary paywall.
        button(fragment.requireView()) { it is ImageView && it.contentDescription == "Close" }.performClick()
        // !is also holds while the container is empty, so the type check below is what confirms
        // the route.
        idleUntil { shown(activity) !is OtherPlansPaywallFragment }

        assertTrue(shown(activity).toString(), shown(activity) is SecondaryTimerPaywallFragment)
        assertFalse(BillingManager.isPremium())
    }
}
